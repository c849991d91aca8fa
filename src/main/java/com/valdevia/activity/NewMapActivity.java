/*
 * Hosts the map screen that carries the app's page stack. On creation it checks the agreement
 * service and launch guards, then builds the layout, the page container, the screen and screenshot
 * listeners and the splash layers once, with contentCreated gating all later content work. Host
 * lifecycle callbacks go first to a service-located lifecycle listener and then, once content
 * exists, to the page container and a map lifecycle controller. Launch and deep-link intents are
 * held in pendingIntents until onAjxShow sets ajxShown, and dispatched oldest first after that.
 * Driving-route tasks share the routeRequests list: startRouteSearch keeps the newest task,
 * cancels the older ones and draws the newest either through an asynchronous route search or as
 * start and end markers.
 */
package com.valdevia.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.SearchEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.common.R;
import com.valdevia.ajx3.Ajx3DialogPage;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.ajx3.modules.ModuleAmapApp;
import com.valdevia.ajx3.modules.ModuleSchemeTest;
import com.valdevia.business.wing.WingActivity;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;
import com.valdevia.webivew.page.WebViewPage;

import floatingwindow.ModuleFloatingWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceConfig;
import unnamed.ConfigProvider;
import unnamed.SplashViewService;
import unnamed.RemotePackageHelper;
import unnamed.MapHost;
import unnamed.Navigable;
import unnamed.PageRegistryService;
import unnamed.AjxPageRecorder;
import unnamed.LoadParams;
import unnamed.PushManager;
import unnamed.LaunchTracker;
import unnamed.ForegroundTracker;
import unnamed.IntentDispatcher;
import unnamed.ActivityLifecycleListener;
import unnamed.ModuleFacade;
import unnamed.ActivityState;
import unnamed.PageNavigator;
import unnamed.Callback;
import unnamed.ScreenshotObserver;
import unnamed.LoadingManager;
import unnamed.CloudConfig;
import unnamed.CacheCleaner;
import unnamed.MapBridge;
import unnamed.MapLifecycleController;
import unnamed.AgreementService;
import unnamed.ExitHelper;
import unnamed.LaunchState;
import unnamed.AppContext;
import unnamed.SplashService;
import unnamed.LocationService;
import unnamed.MapOverlayManager;
import unnamed.SessionTracker;
import unnamed.PageContext;
import unnamed.ModuleRegistry;
import unnamed.ActivityResultHub;
import unnamed.AlertContainer;
import unnamed.NetworkUtil;
import unnamed.SchemeUtil;
import unnamed.ContainerPage;
import unnamed.SctxService;
import unnamed.RouteSearchWrapper;
import unnamed.ActivityCallbacks;
import unnamed.AlertHelper;
import unnamed.CacheProvider;
import unnamed.ProductHelper;
import unnamed.PageFramework;
import unnamed.AjxConstants;
import unnamed.NaviService;
import unnamed.CacheKey;
import unnamed.AppStatusManager;
import unnamed.ErrorLogger;
import unnamed.PageInfo;
import unnamed.RouteLineOverlay;
import unnamed.LogReporter;
import unnamed.RouteTask;
import unnamed.LaunchGuard;
import unnamed.ActivityHolder;
import unnamed.AppSettings;
import unnamed.ToastHelper;
import unnamed.AjxService;
import unnamed.SplitInstaller;
import unnamed.ResumeHooks;
import unnamed.PageLauncher;
import unnamed.VoiceService;
import unnamed.HostPage;
import unnamed.ScreenUtil;
import unnamed.PageTracker;
import unnamed.Enablable;
import unnamed.ServiceLocator;

public class NewMapActivity extends WingActivity implements Enablable, MapHost, ActivityCallbacks {

    /**
     * Holds the activity only weakly. It carries the 150 ms delayed launch dispatch and message
     * 100, the background toast. releaseResources and shutdownApp clear it with
     * removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler = new MainHandler(this);

    // =====================================================================
    // Static methods
    // =====================================================================

    public static boolean isRouteSearchSwitchOn() {
        // Stays false on any failure to read or parse either JSON level, so a missing or malformed
        // config turns the switch off.
        boolean on = false;
        try {
            String rawJson = ServiceLocator.get(CloudConfig.class)
                    .getString("ajx_cloud_nativeDepend", "");
            // The cloud value is a JSON object whose verifyConfig field is itself a JSON string,
            // so it is parsed twice.
            JSONObject obj = new JSONObject(rawJson);
            String verifyConfig = obj.optString("verifyConfig");
            JSONObject verifyObj = new JSONObject(verifyConfig);
            // Only the exact value 1 turns the switch on. An absent key reads as 0.
            on = verifyObj.optInt("leak_routeSearch_sw_2", 0) == 1;
        } catch (Exception ignored) {
        }
        // cancelRouteTasksBefore and startRouteSearch both read this result to decide how
        // cancelled route tasks are pruned from routeRequests.
        return on;
    }

    // =====================================================================
    // Static fields
    // =====================================================================

    public static boolean mapContentShown = false;

    // =====================================================================
    // Instance fields
    // =====================================================================

    public PopupWindow popupWindow;

    /**
     * Looked up in initMapView, handed to SctxService, and returned by getSctxLayout. It is null
     * before content is created.
     */
    public RelativeLayout sctxLayout;

    /**
     * Created in initPageStack. startContent, resumeContent, pauseContent, stopContent and
     * shutdownApp drive its lifecycle, and it is the launch target when no top page exists.
     */
    public PageContext pageContainer;

    /**
     * Set through setJsCallback. Screenshot data reaches it only when the screenshot alert switch
     * is off.
     */
    public JsFunctionCallback jsCallback;

    /**
     * Created in initScreenListeners. It is registered on the foreground path and unregistered on
     * the background path, with receiverRegistered tracking which state applies.
     */
    public BroadcastReceiver screenReceiver;

    /**
     * Keeps registration single and makes unregistration happen only after a matching register.
     * Android throws if an unregistered receiver is unregistered.
     */
    public boolean receiverRegistered = false;

    /**
     * True from pauseContent until resumeContent. The screenshot listener ignores captures while
     * it is set.
     */
    public boolean inBackground = false;

    /**
     * Read once when the activity is constructed. When true, onHostCreate relaunches and ends the
     * process, and shutdownApp returns before destroying pages.
     */
    public boolean exitOnLaunch = LaunchGuard.getInstance(AMapAppGlobal.getApplication())
            .shouldExit();

    /**
     * Set at the end of initScreenListeners. resumeContent flushes session tracking only after
     * this is true.
     */
    public boolean listenersInitialized = false;

    /**
     * Set once by initMapView. Views, pageContainer and mapStatusController exist only after that,
     * so every lifecycle path checks this flag before touching them.
     */
    public boolean contentCreated = false;

    /**
     * An intent remembered by handleLaunchIntent while intentDispatcher is null.
     * dispatchLaunchIntent prefers it when the activity intent has neither data nor action, and
     * dispatchUriIntent clears it after queueing.
     */
    public Intent pendingIntent = null;

    /**
     * Cleared when a splash page takes over in initPageStack. scheduleSplashHide and
     * hideSplashLayer read it to decide whether to call updateSplash(false), and hideSplashLayer
     * sets it back to true.
     */
    public boolean defaultSplashShown = true;

    /**
     * Every task passed to startRouteSearch is appended here. Tasks marked cancelled are removed
     * later by the pruning loops.
     */
    public ArrayList<RouteTask> routeRequests = new ArrayList<RouteTask>();

    /**
     * A FIFO of intents that carry data and arrive before ajxShown. onAjxShow drains it through
     * intentDispatcher.
     */
    public Deque<Intent> pendingIntents = new ArrayDeque<Intent>();

    /**
     * interceptCreate can stop creation early, and skipLifecycle makes most host callbacks return
     * before doing any work.
     */
    public final ActivityState lifecycleState = new ActivityState(this);

    /**
     * The splash background layer. It is removed and hidden either when a splash page takes over,
     * on onAjxShow, or in hideSplashLayer.
     */
    public FrameLayout splashBgLayout;

    public FrameLayout fragmentContainer;

    /**
     * The mask image over the map. scheduleSplashHide checks its visibility and drawable, and
     * hideSplashLayer clears the drawable.
     */
    public ImageView mapMaskView;

    /**
     * The listener added by registerPageListener, kept here so that unregisterPageListener can
     * remove it.
     */
    public Callback.AppStateListener pageStateListener;

    /**
     * Created in onHostCreate only after the agreement check passes. handleLaunchIntent and
     * dispatchLaunchIntent check it for null.
     */
    public IntentDispatcher intentDispatcher;

    public FrameLayout splashLayout;

    /**
     * Built in initScreenListeners. onAppForeground installs it again whenever observation
     * restarts.
     */
    public ScreenshotObserver.Listener screenshotListener;

    /**
     * Created in initScreenListeners and set to null in shutdownApp. It is driven in step with the
     * page container's lifecycle.
     */
    public MapLifecycleController mapStatusController;

    /**
     * Set by onHostPause and onHostResume even when content does not exist yet, and reported by
     * isPaused.
     */
    public boolean paused;

    /**
     * Starts false and is set to true only in onAjxShow. It switches queueOrDispatchIntent from
     * queueing to direct dispatch.
     */
    public boolean ajxShown;

    // =====================================================================
    // Static inner classes
    // =====================================================================

    public static class NoOpCallbacks implements PageFramework.Callbacks {
    }

    /**
     * Forwards created pages to PageTracker only when they are HostPage instances. Other Navigable
     * pages are ignored.
     */
    public static class PageCreatedListener implements PageFramework.PageListener {
        @Override
        public void onPageCreated(Navigable page) {
            if (page instanceof HostPage) {
                HostPage newPage = (HostPage) page;
                PageTracker.onPageCreated(newPage);
            }
        }
    }

    /**
     * Always returns false.
     */
    public static class NoOpInterceptor implements PageFramework.Interceptor {
        @Override
        public boolean intercept() {
            return false;
        }
    }

    /**
     * Reports the JSON under the fixed tag lifeCycleError. The page argument is not passed on.
     */
    public static class LifeCycleErrorReporter implements PageFramework.ErrorReporter {
        @Override
        public void onLifeCycleError(String page, JSONObject json) {
            ServiceLocator.get(AjxService.class).reportError("lifeCycleError", json);
        }
    }

    public static class PageEventReporter implements PageFramework.EventReporter {
        @Override
        public void onEvent(String category, String eventType, String path) {
            // Passes an empty string as the third argument, with the path last.
            ServiceLocator.get(AjxService.class).reportEvent(category, eventType, "", path);
        }
    }

    /**
     * Looks in the page registry first, then in the app context's action provider. It returns null
     * if both miss or if there is no app context.
     */
    public static class PageClassResolver implements PageFramework.ClassResolver {
        @Override
        public Class<?> resolve(String page) {
            ModuleRegistry pageRegistry = ModuleRegistry.get(PageRegistryService.class);
            Class<?> pageClass = pageRegistry.findPageClass(page);
            if (pageClass == null) {
                ConfigProvider appConfig = ServiceLocator
                        .get(ConfigProvider.class);
                AppContext appContext = appConfig.getAppContext();
                if (appContext != null) {
                    pageClass = appContext.getActionProvider().findPageClass(page);
                }
            }
            return pageClass;
        }
    }

    /**
     * The weak reference means pending delayed messages do not keep a destroyed activity
     * reachable.
     */
    public static class MainHandler extends Handler {

        public WeakReference<NewMapActivity> activityRef;

        public MainHandler(NewMapActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops any message that arrives after the activity has been collected.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Message 100 is sent 500 ms after onAppBackground and removed by onAppForeground. The
            // toast therefore shows only if the app stays in the background at least that long,
            // this activity is still the top activity, and ajx_cloud_appSwitch (default true) is
            // on.
            if (msg.what == 100) {
                Activity current = AMapAppGlobal.getTopActivity();
                if (current instanceof NewMapActivity) {
                    if (ServiceLocator.get(CloudConfig.class)
                            .getBoolean("ajx_cloud_appSwitch", true)) {
                        String name = current.getResources()
                                .getString(R.string.app_name);
                        // The toast text is the localized app name followed by a fixed suffix.
                        String message = name + "已进入后台";
                        ServiceLocator.get(ToastHelper.class).showToast(message);
                    }
                }
            }
        }
    }

    // =====================================================================
    // Public methods
    // =====================================================================

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Before initMapView there is no page stack to notify.
        if (contentCreated) {
            notifyWindowFocus(hasFocus);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (contentCreated) {
            applyConfiguration(config);
        }
    }

    @Override
    public void onHostCreate(Bundle savedInstanceState) {
        // Without agreement, the activity opens SplashActivity and finishes before any globals,
        // the dispatcher or content are set up.
        if (!((AgreementService) ServiceLocator.get(AgreementService.class)).isAgreed()) {
            super.startActivity(new Intent((Context) this, SplashActivity.class));
            finish();
            return;
        }
        // Publishes this activity and creates intentDispatcher before the intercept check, so
        // these exist even when creation stops early.
        AMapAppGlobal.setNewMapActivity(this);
        ActivityHolder.init(this);
        intentDispatcher = new IntentDispatcher(this);
        // When creation is intercepted, contentCreated stays false, and every content guard below
        // skips its work.
        if (lifecycleState.interceptCreate()) {
            return;
        }
        // The relaunch happens before the process is ended with System.exit, so the app restarts
        // in a fresh process.
        if (exitOnLaunch) {
            LaunchGuard.relaunch(this);
            finish();
            System.exit(0);
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onActivityCreated(this, savedInstanceState);

        // Builds the layout and page stack and starts the deferred launch dispatch.
        initMapView();
    }

    @Override
    public void onHostResume() {
        // Records the current activity even when the lifecycle is skipped.
        AMapAppGlobal.setActivity(this);
        if (lifecycleState.skipLifecycle) {
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onResume();
        ForegroundTracker foregroundTracker = ForegroundTracker.getInstance();
        foregroundTracker.onResume();
        VoiceService voiceService = ServiceLocator.get(VoiceService.class);
        voiceService.resume();
        paused = false;
        if (contentCreated) {
            // resumeContent does the foreground work: it re-registers the screen
            // receiver and resumes the page stack and the map controller. It needs the content
            // views, hence the guard.
            resumeContent();
        }
    }

    public void initPageStack() {
        // Removes every fragment the fragment manager restored so the page stack starts empty.
        // commit is asynchronous, so removal completes after this method returns.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    trans.remove(fragment);
                }
            }
        }
        trans.commit();
        // The framework hooks are installed before the PageContext is created so that pages built
        // from here on use them.
        PageFramework.setCallbacks(new NoOpCallbacks());
        PageFramework.setPageListener(new PageCreatedListener());
        PageFramework.setInterceptor(new NoOpInterceptor());
        PageFramework.setErrorReporter(new LifeCycleErrorReporter());
        PageFramework.setEventReporter(new PageEventReporter());
        PageFramework.setClassResolver(new PageClassResolver());

        fragmentContainer = findViewById(R.id.fragment_container);
        FrameLayout dialogLayer = findViewById(R.id.alert_layout);
        // The assignment inside the call both stores the container in pageContainer and hands it
        // to the host.
        setPageContainer(
                pageContainer = new PageContext(this, fragmentContainer, ContainerPage.class,
                        new AlertContainer(dialogLayer)));
        // In multi-product mode, the cached productId is restored. An empty value leaves the
        // product unchanged.
        if (LaunchState.isMultiProduct()) {
            CacheProvider cacheProvider = ServiceLocator
                    .get(CacheProvider.class);
            String productId = cacheProvider.get(CacheKey.save_mult_cp.toString())
                    .getString("productId", "");
            if (!TextUtils.isEmpty(productId)) {
                ProductHelper.setProductId(productId);
            }
        }

        // The Ajx engine is started before any splash or home page is opened.
        ServiceLocator.get(AjxService.class).startEngine(getApplicationContext());
        SplashService splashController = ServiceLocator.get(SplashService.class);
        // When a splash page takes over, the background layer is cleared, and defaultSplashShown
        // records that the default splash was not shown. Otherwise the home Ajx page opens
        // directly, but only for remote package type 0.
        if (splashController.showSplash(pageContainer)) {
            splashBgLayout.removeAllViews();
            splashBgLayout.setVisibility(View.GONE);
            defaultSplashShown = false;
        } else if (RemotePackageConfig
                .getType(AMapAppGlobal.getApplication()) == 0) {
            // The home page is given AjxConstants.homePageUrl as its url parameter.
            LoadParams params = new LoadParams();
            params.putString("url", AjxConstants.homePageUrl);
            PageLauncher.startPage(pageContainer, Ajx3Page.class, params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The top page gets first chance at the key. Only an unconsumed key reaches the default
        // handling.
        if (contentCreated && dispatchPageKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!lifecycleState.skipLifecycle) {
            ActivityLifecycleListener lifecycleListener = ServiceLocator
                    .get(ActivityLifecycleListener.class);
            lifecycleListener.isBackPressHandled();
        }
        // An open popup takes the back press first and is discarded. Otherwise the back press goes
        // to the top page. An IllegalStateException thrown on the way is logged instead of
        // crashing.
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                // Nulling the popup makes the next back press reach the page stack.
                popupWindow = null;
            } else if (contentCreated) {
                dispatchBackToPage();
            }
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void setJsCallback(JsFunctionCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // An intent whose URI uses the app's own scheme is routed inside the app through
            // intentDispatcher rather than started. Any other intent, including null, goes to the
            // platform, and any exception is logged.
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null && SchemeUtil.isAppScheme(uri.getScheme())) {
                    dispatchIntent(intent);
                    return;
                }
            }
            super.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Publishes the activity as early as base context attachment, ahead of onHostCreate.
        AMapAppGlobal.setActivity(this);
    }

    @Override
    public void onHostActivityResult(int requestCode, int resultCode, Intent data) {
        // The result fans out in a fixed order: lifecycle listener, scheme-test module, result
        // hub, top page, then one of two modules chosen by request code.
        if (!lifecycleState.skipLifecycle) {
            ActivityLifecycleListener lifecycleListener = ServiceLocator
                    .get(ActivityLifecycleListener.class);
            lifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
        ModuleSchemeTest.onActivityResult(getApplicationContext(), requestCode, resultCode, data);
        ActivityResultHub.dispatchResult(requestCode, resultCode, data);
        HostPage topPage = MapBridge.getTopPage();
        if (topPage instanceof AbstractBasePage) {
            AbstractBasePage<?> basePage = (AbstractBasePage<?>) topPage;
            basePage.onPageResult(requestCode, resultCode, data);
        }
        if (requestCode == 1008) {
            ModuleAmapApp.onActivityResult(getApplicationContext(), requestCode, resultCode, data);
        } else if (requestCode == 1009) {
            ModuleFloatingWindow.onActivityResult(requestCode);
        }
    }

    @Override
    public void onHostNewIntent(Intent intent) {
        if (!lifecycleState.skipLifecycle) {
            ActivityLifecycleListener lifecycleListener = ServiceLocator
                    .get(ActivityLifecycleListener.class);
            lifecycleListener.onNewIntent(intent);
        }
        // A pending restart becomes a completed restart when a new intent arrives.
        if (LaunchState.isPendingRestart()) {
            LaunchState.setRestarted(true);
            LaunchState.setPendingRestart(false);
        }
        // Before content exists, the new intent goes to the superclass and is not parsed here.
        if (contentCreated) {
            handleLaunchIntent(intent);
        } else {
            super.onHostNewIntent(intent);
        }
    }

    @Override
    public void onMapStart() {
        if (lifecycleState.skipLifecycle) {
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onStart();
        if (contentCreated) {
            // startContent starts the page lifecycle and the map controller. It is only
            // valid once initMapView has created them.
            startContent();
        }
    }

    @Override
    public void onMapStop() {
        if (lifecycleState.skipLifecycle) {
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onStop();
        if (contentCreated) {
            stopContent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results are not passed on when lifecycle handling is skipped.
        if (lifecycleState.skipLifecycle) {
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Always returns true. It resets the static mapContentShown, so a later startDeferredLaunch
     * dispatches nothing.
     */
    public boolean releaseResources() {
        mapContentShown = false;
        ToastHelper toastHelper = ServiceLocator.get(ToastHelper.class);
        toastHelper.cancel();
        mainHandler.removeCallbacksAndMessages(null);
        SplitInstaller.cancel();
        SplitInstaller.setCallback(null);
        // The remote package helper is released only for package type 1.
        if (RemotePackageConfig
                .getType(AMapAppGlobal.getApplication()) == 1) {
            RemotePackageHelper.release();
        }
        LocationService locationService = ServiceLocator
                .get(LocationService.class);
        locationService.release();
        NaviService naviService = ServiceLocator.get(NaviService.class);
        naviService.destroy();
        ScreenshotObserver observer = ScreenshotObserver.getInstance();
        observer.stopObserve();
        return true;
    }

    @Override
    public void onAjxShow(IAjxContext context) {
        // Set first so that intents arriving from here on skip the queue.
        ajxShown = true;
        LoadingManager loadingManager = LoadingManager.getInstance();
        loadingManager.hide();
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onNavigate(null, "onAjxShow", null);
        HostPage topPage = MapBridge.getTopPage();
        // For package type 1, splash removal waits for a top page and is delayed through
        // scheduleSplashHide. For any other type, the splash layers are cleared immediately.
        if (RemotePackageConfig
                .getType(AMapAppGlobal.getApplication()) == 1) {
            if (topPage != null) {
                scheduleSplashHide();
                SplashService splashController = ServiceLocator
                        .get(SplashService.class);
                splashController.updateSplash(true);
            }
        } else {
            splashBgLayout.setBackgroundColor(Color.parseColor("#00000000"));
            mapMaskView.setImageDrawable(null);
            splashBgLayout.removeAllViews();
            splashBgLayout.setVisibility(View.GONE);
        }
        LaunchTracker.markAjxShown();
        // The queued intents are dispatched oldest first. Because ajxShown is now true, later
        // intents skip the queue.
        while (!pendingIntents.isEmpty()) {
            intentDispatcher.dispatch(pendingIntents.poll());
        }
    }

    @Override
    public void onPageExit(String page) {
        if (lifecycleState.skipLifecycle) {
            return;
        }
        // The exited page path is sent to the lifecycle listener under the exitPageStack event.
        Bundle bundle = new Bundle();
        bundle.putString("path", page);
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onNavigate(null, "exitPageStack", bundle);
    }

    @Override
    public void onSplashStart() {
        // onSplashDismissed has an empty body, so this callback only checks skipLifecycle.
        if (lifecycleState.skipLifecycle) {
            return;
        }
        onSplashDismissed();
    }

    @Override
    public void onHostPause() {
        if (lifecycleState.skipLifecycle) {
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        lifecycleListener.onPause();
        paused = true;
        if (contentCreated) {
            // pauseContent does the background work: it pauses pages and the map and
            // unregisters the screen receiver.
            pauseContent();
        }
    }

    @Override
    public void onHostDestroy() {
        if (lifecycleState.skipLifecycle) {
            return;
        }
        ActivityLifecycleListener lifecycleListener = ServiceLocator
                .get(ActivityLifecycleListener.class);
        // With content created, shutdownApp follows, and it ends the process unless exitOnLaunch
        // is set.
        lifecycleListener.onDestroy();
        if (contentCreated) {
            shutdownApp();
        }
    }

    @Override
    public void exitApp() {
        ExitHelper.getInstance().onAppExit();
        SplashService splashController = ServiceLocator.get(SplashService.class);
        splashController.release();
        IntentDispatcher dispatcher = intentDispatcher;
        if (dispatcher != null && dispatcher.isDispatching()) {
            SplitInstaller.setCallback(null);
        }
        releaseResources();
        finish();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
        System.exit(0);
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        // Returning false declines every search request.
        return false;
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Returning null means no action mode is started from the window.
        return null;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onLaunchIntent(Intent intent) {
        dispatchIntent(intent);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        queueOrDispatchIntent(intent);
    }

    /**
     * Empty hook called from pauseContent.
     */
    public void onMapIdle() {
    }

    /**
     * Intents carrying intent_background_ajx_uri open that Ajx page directly. Other intents lose
     * their restart data, and those with a hierarchical URI are queued. With no dispatcher, an
     * intent that has an action or data is kept in pendingIntent.
     */
    public final void handleLaunchIntent(Intent launchIntent) {
        if (launchIntent != null) {
            String pendingUri = launchIntent.getStringExtra("intent_background_ajx_uri");
            String jsData = launchIntent.getStringExtra("intent_background_ajx_data");
            if (!TextUtils.isEmpty(pendingUri)) {
                LoadParams params = new LoadParams();
                params.putString("url", pendingUri);
                params.putObject("jsData", jsData);
                Class<? extends Ajx3Page> pageClass = Ajx3Page.class;
                if (jsData != null) {
                    try {
                        JSONObject jsDataObj = new JSONObject(jsData);
                        // Both keys must be present and positive for expiry to apply. For example,
                        // validTime 60000 and timeStamp 90000 ms ago gives 90000 > 60000, so the
                        // page is not opened.
                        if (jsDataObj.has("validTime") && jsDataObj.has("timeStamp")) {
                            long validTime = jsDataObj.optLong("validTime");
                            long timeStamp = jsDataObj.optLong("timeStamp");
                            if (validTime > 0 && timeStamp > 0
                                    && System.currentTimeMillis() - timeStamp > validTime) {
                                // Expired; skip opening the page.
                                return;
                            }
                        }
                        // Only an isDialogPage value that parses as true switches to the dialog
                        // page class. A JSON error is logged, and the page opens as a plain
                        // Ajx3Page.
                        if (jsDataObj.has("isDialogPage")) {
                            String isDialogPage = jsDataObj.getString("isDialogPage");
                            if ((!TextUtils.isEmpty(isDialogPage)
                                    && StringUtils.parseBoolean(isDialogPage))) {
                                pageClass = Ajx3DialogPage.class;
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

                // The page is pushed on top of the current top page, or on the container when the
                // stack is empty.
                HostPage topPage = MapBridge.getTopPage();
                if (topPage != null) {
                    PageLauncher.startPage(topPage, pageClass, params);
                } else {
                    PageLauncher.startPage(pageContainer, pageClass, params);
                }
                return;
            }
            clearRestartIntentData(launchIntent);
        }

        if (intentDispatcher != null) {
            if (launchIntent == null) {
                return;
            }
            Uri data = launchIntent.getData();
            if (data == null) {
                return;
            }
            // Opaque URIs such as scheme:text with no slashes are dropped here.
            if (data.isOpaque()) {
                return;
            }
            // Marks the intent as coming from outside before it is queued or dispatched.
            launchIntent.putExtra("from_inner", false);
            queueOrDispatchIntent(launchIntent);
        } else if (launchIntent != null
                && (!TextUtils.isEmpty(launchIntent.getAction()) || launchIntent.getData() != null)) {
            pendingIntent = launchIntent;
        }
    }

    /**
     * Runs 150 ms after launch from dispatchLaunchIntent. It stops if the activity is finishing or
     * the URI is absent or opaque, and in those cases pendingIntent is left unchanged.
     */
    private void dispatchUriIntent(Intent intent) {
        if (this.isFinishing()) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        if (uri.isOpaque()) {
            return;
        }
        if (SchemeUtil.isAppScheme(uri.getScheme())) {
            // Only app-scheme URIs are marked as external. Other hierarchical URIs are queued
            // unchanged.
            intent.putExtra("from_inner", false);
        }
        queueOrDispatchIntent(intent);
        pendingIntent = null;
    }

    public final void clearRestartIntentData(Intent intent) {
        // Launched from recents: drop the stale launch data.
        if (intent != null && (intent.getFlags()
                & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            // With data set to null, the later null-data checks in handleLaunchIntent and
            // dispatchUriIntent stop before any queueing.
            intent.setData(null);
            intent.setAction("");
            intent.putExtras(new Bundle());
        }
    }

    public final void queueOrDispatchIntent(Intent intent) {
        // Before ajxShown, only intents that carry data are queued, and others are dropped. After
        // ajxShown, every intent goes straight to the dispatcher.
        if (!ajxShown) {
            if (intent != null && intent.getData() != null) {
                pendingIntents.add(intent);
            }
        } else {
            intentDispatcher.dispatch(intent);
        }
    }

    /**
     * Hides only the most recently added child. It does nothing when the container is missing or
     * empty.
     */
    public void hideLastFragmentView() {
        if (fragmentContainer != null && fragmentContainer.getChildCount() > 0) {
            View view = fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1);
            view.setVisibility(View.GONE);
        }
    }

    public final void reportScreenshot(String pageName) {
        JSONObject jsonObject = new JSONObject();
        // If the put fails, the error is logged and the report is still sent with an empty object.
        try {
            jsonObject.put("path", pageName);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        LogReporter.report("system",
                "dri-screenshot-a", jsonObject);
    }

    public final void startContent() {
        // The pages start before the map controller. The stop order in stopContent matches this.
        pageContainer.getLifecycle().onStart();
        mapStatusController.onStart();
    }

    public final void initMapView() {
        // Makes the method idempotent. contentCreated is set before building, so any re-entry
        // returns here.
        if (contentCreated) {
            return;
        }
        contentCreated = true;
        // The static flag lets startDeferredLaunch run. releaseResources and shutdownApp reset it.
        mapContentShown = true;

        setContentView(R.layout.map_activity);

        splashBgLayout = findViewById(R.id.splash_bg);
        mapMaskView = findViewById(R.id.mapview_mask);

        FrameLayout pushLayout = findViewById(R.id.push_layout);
        PushManager.attachLayout(pushLayout);

        // Makes the status bar transparent, choosing dark-mode or light-mode status bar styling
        // from the app setting.
        ImmersiveStatusBarUtil.updateSupportFlag(true);

        AppSettings appSettings = ServiceLocator
                .get(AppSettings.class);
        if (appSettings.isDarkMode()) {
            ImmersiveStatusBarUtil.setStatusBarDarkMode(this, Color.parseColor("#00000000"));
        } else {
            ImmersiveStatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#00000000"));
        }

        // The page stack is built before initScreenListeners creates mapStatusController.
        // Lifecycle callbacks use both, but only once contentCreated is true.
        initPageStack();
        initScreenListeners();
        sctxLayout = findViewById(R.id.sctx_view);
        attachSctxView();
        ServiceLocator.register(MapOverlayManager.class, new MapOverlayManager());
        // Locks the screen to portrait on devices configured for portrait only.
        if (DeviceConfig.isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        splashLayout = findViewById(R.id.splash_layout);
        SplashViewService splashService = ServiceLocator.get(SplashViewService.class);
        splashService.attachSplashLayout(splashLayout);

        // Called last so that the launch dispatch runs after all views, listeners and the
        // dispatcher are in place.
        startDeferredLaunch();
    }

    public final void startDeferredLaunch() {
        // Does nothing after releaseResources or shutdownApp has reset mapContentShown.
        if (!mapContentShown) {
            return;
        }
        Intent intent = getIntent();
        clearRestartIntentData(intent);
        dispatchLaunchIntent();
    }

    public final void dispatchLaunchIntent() {
        if (intentDispatcher == null) {
            return;
        }
        Intent launchIntent = getIntent();
        // Falls back to pendingIntent only when the activity intent is null or has neither data
        // nor action. For example, a bare launch intent with a remembered deep link dispatches the
        // deep link.
        if (pendingIntent != null
                && (launchIntent == null
                || (launchIntent.getData() == null && launchIntent.getAction() == null))) {
            launchIntent = pendingIntent;
        }
        final Intent targetIntent = launchIntent;
        // The dispatch is delayed 150 ms on the main handler. Clearing the handler's messages
        // cancels it.
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                dispatchUriIntent(targetIntent);
            }
        }, 150);
    }

    public final void resumeContent() {
        // Marks the app as foreground and runs resume hooks before the flag, screen receiver,
        // pages, map and push layer are resumed.
        AppStatusManager appStatus = AppStatusManager.getInstance();
        appStatus.setInBackground(false);
        ResumeHooks.run();
        inBackground = false;
        LaunchTracker.markResumed();
        if (listenersInitialized) {
            flushSessionTracking();
        }
        // The receiver is registered on each resume and unregistered on each pause, so screen and
        // network events are handled only while resumed.
        registerScreenReceiver();
        pageContainer.getLifecycle().onResume();
        mapStatusController.onResume();
        PushManager pushManager = PushManager.getInstance();
        pushManager.onResume();
    }

    public final void attachSctxView() {
        SctxService sctxService = ServiceLocator
                .get(SctxService.class);
        // Hands the layout found in initMapView to the service that owns the map view.
        sctxService.attachSctxView(sctxLayout);
    }

    public final void pauseContent() {
        // Set first so that screenshots taken while pausing are ignored.
        inBackground = true;
        pageContainer.getLifecycle().onPause();
        unregisterScreenReceiver();
        onMapIdle();
        PushManager pushManager = PushManager.getInstance();
        pushManager.onPause();
        // The map controller pauses last, after the pages and the push layer.
        mapStatusController.onPause();
    }

    public final void stopContent() {
        pageContainer.getLifecycle().onStop();
        mapStatusController.onStop();
    }

    public final void shutdownApp() {
        // Caches are cleared, the handler is emptied and the page listener is removed even when
        // exitOnLaunch is set. Only the page teardown and process exit are skipped.
        CacheCleaner.clear();
        mapContentShown = false;
        mainHandler.removeCallbacksAndMessages(null);
        unregisterPageListener();
        if (exitOnLaunch) {
            return;
        }
        // Pages are destroyed before the controller reference is dropped and the Ajx service is
        // stopped.
        pageContainer.getLifecycle().onDestroy();
        mapStatusController = null;
        Ajx.getInstance().stopService(AjxConstants.serviceName);
        System.exit(0);
    }

    public final AMap getAMapInstance() {
        // Returns the map held by SctxService. It may be null, which startRouteSearch checks.
        SctxService sctxService = ServiceLocator
                .get(SctxService.class);
        return sctxService.getMap();
    }

    public final void onSplashDismissed() {
    }

    public final void scheduleSplashHide() {
        // Does nothing when the mask is missing or already gone. Otherwise hideSplashLayer runs
        // 400 ms later.
        if (mapMaskView == null || mapMaskView.getVisibility() == View.GONE) {
            return;
        }
        mapMaskView.postDelayed(new Runnable() {
            public void run() {
                hideSplashLayer();
            }
        }, 400);

        // When the mask shows no image and the default splash is flagged, updateSplash(false) is
        // requested right away, ahead of the delayed hide.
        if (mapMaskView.getDrawable() == null) {
            if (defaultSplashShown) {
                SplashService splashController = ServiceLocator.get(SplashService.class);
                if (splashController.updateSplash(false)) {
                    defaultSplashShown = true;
                }
            }
        }
    }

    private void hideSplashLayer() {
        // Clears the splash background colour and children, hides the layer, and drops the mask
        // image.
        splashBgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        splashBgLayout.removeAllViews();
        splashBgLayout.setVisibility(View.GONE);
        mapMaskView.setImageDrawable(null);
        if (defaultSplashShown) {
            SplashService splashController = ServiceLocator.get(SplashService.class);
            splashController.updateSplash(false);
        }
        // defaultSplashShown is left true after hiding, whatever its value before.
        defaultSplashShown = true;
    }

    public final void notifyWindowFocus(boolean hasFocus) {
        // Only AbstractBasePage top pages receive focus changes. The status bar utility is
        // notified in every case.
        HostPage topPage = MapBridge.getTopPage();
        if (topPage instanceof AbstractBasePage) {
            AbstractBasePage<?> basePage = (AbstractBasePage<?>) topPage;
            basePage.onPageWindowFocusChanged(hasFocus);
        }
        ImmersiveStatusBarUtil.onActivityFocused(this);
    }

    public final void applyConfiguration(Configuration config) {
        // Configuration changes are forwarded to the page bridge only after content exists.
        MapBridge.onConfigurationChanged(config);
    }

    public final void registerPageListener() {
        // Removing the old listener first means repeated calls do not stack listeners.
        unregisterPageListener();
        Callback.AppStateListener listener = new Callback.AppStateListener() {
            @Override
            public void onAppBackground(@NonNull Class<?> clz) {
                ScreenshotObserver observer = ScreenshotObserver.getInstance();
                observer.stopObserve();
                // Stops screenshot observation and arms the background toast 500 ms later.
                mainHandler.sendEmptyMessageDelayed(100, 500L);
            }

            @Override
            public void onAppStateChanged(@NonNull Class<?> clz) {
            }

            @Override
            public void onAppForeground(@NonNull Class<?> clz) {
                // Restarts observation with the stored listener and cancels a pending toast. A
                // return within 500 ms therefore shows no toast.
                ScreenshotObserver observer = ScreenshotObserver.getInstance();
                observer.setListener(screenshotListener);
                observer.startObserve();
                mainHandler.removeMessages(100);
            }
        };
        pageStateListener = listener;
        ModuleFacade.addCallback(listener);
    }

    public final void unregisterPageListener() {
        Callback.AppStateListener listener = pageStateListener;
        if (listener != null) {
            ModuleFacade.removeCallback(listener);
        }
    }

    public final void registerScreenReceiver() {
        if (!receiverRegistered) {
            // The filter covers screen off, screen on and connectivity changes, which the receiver
            // built in initScreenListeners handles.
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(screenReceiver, filter);
            receiverRegistered = true;
        }
    }

    public final void unregisterScreenReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver);
        }
        // Reset unconditionally, so the next register call always registers again.
        receiverRegistered = false;
    }

    public final void flushSessionTracking() {
        SessionTracker tracker = SessionTracker.getInstance(this);
        tracker.flush();
    }

    public final boolean dispatchPageKeyDown(int keyCode, KeyEvent event) {
        HostPage topPage = MapBridge.getTopPage();
        // Short-circuits: a top page that is not an AbstractBasePage never consumes keys.
        return topPage instanceof AbstractBasePage
                && ((AbstractBasePage) topPage).onPageKeyDown(keyCode, event);
    }

    public final void dispatchBackToPage() {
        // Uses the container's page manager rather than MapBridge. An empty stack leaves the back
        // press unhandled.
        PageInfo topPage = pageContainer.getPageManager().getTopPageInfo();
        if (topPage != null) {
            topPage.onBackPressed();
        }
    }

    public final void dispatchIntent(Intent intent) {
        // Relies on intentDispatcher, which exists only after onHostCreate passes the agreement
        // check.
        intentDispatcher.dispatch(intent);
    }

    public final void initScreenListeners() {
        // Created here, before any content lifecycle call can use it.
        mapStatusController = new MapLifecycleController();
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Screen off stops location unless background location is allowed. Screen on
                // starts location when location is enabled. Both events, and network changes, are
                // recorded by the session tracker.
                if (action.equals("android.intent.action.SCREEN_OFF")) {
                    if (!ServiceLocator.get(AppSettings.class).isLocateInBackground()) {
                        ServiceLocator.get(LocationService.class).stopLocation();
                    }
                    SessionTracker.getInstance(NewMapActivity.this)
                            .onEvent(NewMapActivity.this, "screen", "off");
                } else if (action.equals("android.intent.action.SCREEN_ON")) {
                    if (DeviceConfig.isLocationEnabled()) {
                        ServiceLocator.get(LocationService.class).startLocation();
                    }
                    SessionTracker.getInstance(NewMapActivity.this)
                            .onEvent(NewMapActivity.this, "screen", "on");
                } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    String networkType = NetworkUtil.getNetworkType();
                    SessionTracker.getInstance(NewMapActivity.this)
                            .onEvent(NewMapActivity.this, "network", networkType);
                }
            }
        };
        // The observer is initialized with screen info before its instance gets a listener and
        // starts observing.
        ScreenshotObserver.init(getApplication(), ScreenUtil.getScreenInfo(this));
        screenshotListener = new ScreenshotObserver.Listener() {
            @Override
            public void onScreenshot(String path) {
                // Screenshots are handled only while inBackground is false, that is, after the
                // foreground path and before the background path.
                if (!inBackground) {
                    sendTopPageScreenshot();
                    CloudConfig remoteConfig = ServiceLocator
                            .get(CloudConfig.class);
                    boolean show = remoteConfig
                            .getBoolean("ajx_cloud_screenshot", true);
                    if (show) {
                        AlertHelper.show(
                                getString(R.string.screenshot_alert_title),
                                getString(R.string.screenshot_alert_message),
                                getString(R.string.screenshot_alert_ok));
                        return;
                    }
                    if (jsCallback != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("screenCaptured", true);
                            obj.put("imgFilePath", "file://" + path);
                        } catch (JSONException e) {
                            ErrorLogger.log(e);
                        }
                        jsCallback.callback(obj);
                    }
                }
            }

        };
        ScreenshotObserver observer = ScreenshotObserver.getInstance();
        observer.setListener(screenshotListener);
        observer.startObserve();
        // listenersInitialized lets the foreground path flush session tracking only after these
        // listeners exist.
        listenersInitialized = true;
        // Registered last, after the screenshot listener it reinstalls on foreground exists.
        registerPageListener();
    }

    public final void sendTopPageScreenshot() {
        // The top page is the last entry in the stack. An empty or missing stack, or a null page,
        // reports nothing.
        List<PageInfo> pages = MapBridge.getPageStack();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        int lastIndex = pages.size() - 1;
        HostPage topPage = MapBridge.getPage(lastIndex);
        if (topPage == null) {
            return;
        }
        PageNavigator pageType = topPage.getNavigator();
        // For Ajx pages, the JS path is reported, unless the page recorder holds pages, in which
        // case its current path is used instead.
        if (pageType == PageNavigator.AJX3_PAGE) {
            Ajx3Page ajxPage = (Ajx3Page) topPage;
            String pagePath = ajxPage.getAjxView().getAjxContext().getJsPath();
            AjxPageRecorder pageRecorder = AjxPageRecorder.getInstance();
            if (pageRecorder.getPageCount() > 0) {
                pagePath = pageRecorder.getCurrentPath();
            }
            reportScreenshot(pagePath);
            return;
        }
        // Web pages report their URL, and the native download page reports a fixed name. Other
        // page types report nothing.
        if (pageType == PageNavigator.WEB_VIEW_PAGE) {
            WebViewPage webPage = (WebViewPage) topPage;
            reportScreenshot(webPage.getUrl());
            return;
        }
        if (pageType == PageNavigator.NATIVE_DOWNLOAD_PAGE) {
            reportScreenshot("MultiDownLoadPage");
        }
    }

    public void registerExternalListener(ActivityResultHub.Listener receiver) {
        // Registers the receiver with the result hub under this activity, so onHostActivityResult
        // can dispatch to it.
        ActivityResultHub.register(this, receiver);
    }

    /**
     * Inner class so that it can read the activity's routeRequests list. Only driving results are
     * handled.
     */
    public class DriveRouteListener implements RouteSearch.OnRouteSearchListener {

        public RouteTask routeRequest;

        public RouteLineOverlay routeOverlay;

        public AMap aMap;

        /**
         * Links the task back to this listener so startRouteSearch and cancelRouteTasksBefore can
         * cancel it.
         */
        public DriveRouteListener(RouteTask request, AMap aMap) {
            this.routeRequest = request;
            this.routeRequest.routeListener = this;
            this.aMap = aMap;
        }

        /**
         * Flags the task only while routeRequests is non-empty. The drawn overlay is removed in
         * either case.
         */
        public void cancelRouteRequest() {
            if (routeRequests.size() > 0) {
                if (routeRequest != null) {
                    routeRequest.cancelled = true;
                    routeRequest.discarded = true;
                }
            }
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
        }

        @Override
        public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
            // Results for a missing or discarded task are ignored, so a late reply for a
            // superseded task draws nothing.
            if (routeRequest == null) {
                return;
            }
            if (routeRequest.discarded) {
                return;
            }
            if (result == null
                    || result.getPaths() == null
                    || result.getPaths().isEmpty()) {
                return;
            }

            // Only the first returned path is drawn.
            DrivePath drivePath = result.getPaths().get(0);
            if (drivePath == null) {
                return;
            }

            // The overlay is kept on the listener so cancelRouteRequest can remove it from the
            // map.
            routeOverlay = new RouteLineOverlay(aMap, drivePath,
                    routeRequest.start,
                    routeRequest.end,
                    routeRequest.startIcon,
                    routeRequest.endIcon,
                    routeRequest.lineColor,
                    routeRequest.lineWidth);
            // Drawing order: prepare, start and end markers, the polyline, through markers, then
            // zoom to the path with the task's padding.
            routeOverlay.prepare();
            routeOverlay.addStartAndEndMarker();
            routeOverlay.addPolyline();
            routeOverlay.addThroughMarkers();
            routeOverlay.zoomToPath(routeRequest.paddingLeft,
                    routeRequest.paddingTop,
                    routeRequest.paddingRight,
                    routeRequest.paddingBottom);
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        }

    }

    @Override
    public RelativeLayout getSctxLayout() {
        return sctxLayout;
    }

    /**
     * Acts only on tasks strictly older than time. For example, with timestamps 3 and 8 and time
     * 5, only the first is affected.
     */
    public void cancelRouteTasksBefore(long time) {
        for (RouteTask r : routeRequests) {
            if (r.timestamp < time) {
                // Tasks with a listener are cancelled through it. Others only lose their overlay
                // and are not flagged, so the pruning below keeps them.
                if (r.routeListener != null) {
                    r.routeListener.cancelRouteRequest();
                    continue;
                }
                if (r.routeOverlay != null) {
                    r.routeOverlay.removeFromMap();
                }
            }
        }
        // Cancelled tasks are pruned here only when the switch is on.
        if (isRouteSearchSwitchOn()) {
            Iterator<RouteTask> iterator = routeRequests.iterator();
            while (iterator.hasNext()) {
                RouteTask r = iterator.next();
                if (r.cancelled) iterator.remove();
            }
        }
    }

    public void startRouteSearch(RouteTask routeRequest, AMap aMap, List<LatLonPoint> midPoints) {
        // Returns only when both the given map and the shared map are null. Otherwise the shared
        // map is used as a fallback below.
        if (aMap == null) {
            if (getAMapInstance() == null) {
                return;
            }
        }

        // Added before the scan so the new task competes for newest.
        routeRequests.add(routeRequest);

        // 获取最后一次请求的对象
        long newestTimestamp = 0;
        RouteTask lastRequest = null;
        // The newest request is the one with the largest timestamp, e.g. timestamps 5, 9 and 7
        // give 9. newestTimestamp starts at 0, so if no timestamp is positive, tasks with timestamp 0
        // count as the newest.
        for (RouteTask r : routeRequests) {
            if (r.timestamp > newestTimestamp) newestTimestamp = r.timestamp;
        }
        // Every task sharing the newest timestamp is left alone, and lastRequest ends up as the
        // last such task in list order. For example, with two tasks stamped 9, both survive and
        // the later one is drawn.
        for (RouteTask r : routeRequests) {
            if (r.timestamp == newestTimestamp) {
                lastRequest = r;
                continue;
            }
            // Search tasks are cancelled through their listener when they have one. Overlay tasks
            // are flagged and their overlay is removed. A search task without a listener is left
            // untouched.
            if (r.useRouteSearch) {
                if (r.routeListener != null) {
                    r.routeListener.cancelRouteRequest();
                }
            } else {
                if (r.routeOverlay != null) {
                    r.cancelled = true;
                    r.discarded = true;
                    r.routeOverlay.removeFromMap();
                }
            }
        }

        // 清理缓存
        if (isRouteSearchSwitchOn()) {
            Iterator<RouteTask> iterator = routeRequests.iterator();
            while (iterator.hasNext()) {
                RouteTask r = iterator.next();
                if (r.cancelled) iterator.remove();
            }
        } else {
            for (int index = 0; index < routeRequests.size(); index++) {
                RouteTask r = routeRequests.get(index);
                if (r.cancelled) {
                    // The decrement keeps the index on the element that shifted into the freed
                    // slot. For example, removing index 2 sets it to 1, and the loop increment
                    // brings it back to 2.
                    routeRequests.remove(index--);
                }
            }
        }

        // 最后一次请求绘制
        if (lastRequest == null) {
            return;
        }

        if (lastRequest.useRouteSearch) {
            // A new search wrapper and listener are made per request. The listener is set before
            // the asynchronous call, and the result arrives in onDriveRouteSearched.
            DriveRouteListener listener = new DriveRouteListener(lastRequest, aMap == null ? getAMapInstance() : aMap);
            RouteSearchWrapper routeSearch = new RouteSearchWrapper(AMapAppGlobal.getApplication());
            routeSearch.getRouteSearch().setRouteSearchListener(listener);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(lastRequest.start.latitude,
                            lastRequest.start.longitude),
                    new LatLonPoint(lastRequest.end.latitude,
                            lastRequest.end.longitude)
            );
            RouteSearchWrapper.DriveQuery query;
            // Mid points are passed as waypoints only when the list is non-empty.
            if (midPoints.size() > 0) {
                query = new RouteSearchWrapper.DriveQuery(fromAndTo, 1, midPoints, null, "");
            } else {
                query = new RouteSearchWrapper.DriveQuery(fromAndTo, 1, null, null, "");
            }
            query.setExtensions("all");
            routeSearch.getRouteSearch().calculateDriveRouteAsyn(
                    query.build()
            );
            return;
        }

        // Without route search, the overlay has no path. Only the start and end markers are drawn,
        // and the map zooms to span them with the task's padding.
        RouteLineOverlay routeOverlay = new RouteLineOverlay(
                aMap == null ? getAMapInstance() : aMap, null,
                lastRequest.start,
                lastRequest.end,
                lastRequest.startIcon,
                lastRequest.endIcon,
                lastRequest.lineColor,
                lastRequest.lineWidth
        );
        // Stored on the task so that later cancellations can remove it from the map.
        lastRequest.routeOverlay = routeOverlay;
        routeOverlay.addStartAndEndMarker();
        routeOverlay.zoomToSpan(
                lastRequest.paddingLeft,
                lastRequest.paddingTop,
                lastRequest.paddingRight,
                lastRequest.paddingBottom
        );
    }

}
