package com.valdevia.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.minimap.common.R;
import com.valdevia.ajx3.Ajx3DialogPage;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.ajx3.modules.ModuleAmapApp;

import floatingwindow.ModuleFloatingWindow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.AgreementService;
import unnamed.AjxConstants;
import unnamed.CallbackRegistry;
import unnamed.CloudConfig;
import unnamed.HostPage;
import unnamed.LoadParams;
import unnamed.LoadingManager;
import unnamed.LocationService;
import unnamed.MapBridge;
import unnamed.MapContextHolder;
import unnamed.PageInfo;
import unnamed.PageLauncher;
import unnamed.PushManager;
import unnamed.RouteTask;
import unnamed.ScreenshotObserver;
import unnamed.ServiceLocator;
import unnamed.SessionTracker;
import unnamed.SplitInstaller;

/**
 * The main screen's jobs, through the real activity, application and services. No test destroys a
 * started main screen: its destroy step ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMapActivityTest {
    private ActivityController<NewMapActivity> controller;

    /** The newest image in the media store: a screenshot taken just now. */
    public static class ScreenshotStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/s1.png", System.currentTimeMillis() / 1000, 320, 470});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void clearAppWideState() {
        CallbackRegistry.getInstance().listeners.clear();
        SessionTracker.getInstance(RuntimeEnvironment.getApplication()).events.clear();
    }

    private NewMapActivity start(Intent intent) {
        ServiceLocator.get(AgreementService.class).agree();
        controller = Robolectric.buildActivity(NewMapActivity.class, intent).setup();
        return controller.get();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void cloud(String key, Object value) {
        CloudConfig config = ServiceLocator.get(CloudConfig.class);
        if (value instanceof Boolean) {
            config.prefs.edit().putBoolean(key, (Boolean) value).commit();
        } else {
            config.prefs.edit().putString(key, (String) value).commit();
        }
    }

    private static int state(NewMapActivity activity, PageInfo page) {
        return activity.pageContainer.stack.findByScreen(page).state;
    }

    private static String url(HostPage page) {
        return ((Ajx3Page) page).getAjxView().getAjxContext().getJsPath();
    }

    private static LoadParams params(String url) {
        LoadParams params = new LoadParams();
        params.putString("url", url);
        return params;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startShowsTheHomePageAndSetsUpListeners() {
        NewMapActivity activity = start(null);

        FrameLayout container = activity.findViewById(R.id.fragment_container);
        HostPage home = MapBridge.getTopPage();
        assertEquals(AjxConstants.homePageUrl, url(home));
        assertSame(container, home.getView().getParent());
        assertTrue(activity.receiverRegistered);
        assertTrue(ScreenshotObserver.getInstance().observing);
        assertSame(activity.screenshotListener, ScreenshotObserver.getInstance().listener);
        assertTrue(CallbackRegistry.getInstance().listeners.contains(activity.pageStateListener));
        assertTrue(logs("AppLifecycle").contains("onActivityCreated NewMapActivity"));
    }

    @Test
    public void firstRunSendsTheUserToTheAgreementAndAcceptingOpensHome() {
        ActivityController<NewMapActivity> first = Robolectric.buildActivity(NewMapActivity.class).setup();
        Intent toSplash = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        assertFalse(first.get().contentCreated);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        splash.findViewById(R.id.agree_button).performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewMapActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(NewMapActivity.class, toMain).setup();
        assertEquals(AjxConstants.homePageUrl, url(MapBridge.getTopPage()));
    }

    @Test
    public void lifecycleReachesListenerPagesMapAndPush() {
        NewMapActivity activity = start(null);
        PageInfo home = activity.pageContainer.getPageManager().getTopPageInfo();
        assertEquals(4, state(activity, home));

        controller.pause();
        assertEquals(2, state(activity, home));
        assertEquals("paused", activity.mapStatusController.state);
        assertFalse(PushManager.getInstance().resumed);
        assertFalse(activity.receiverRegistered);
        controller.stop();
        assertEquals(1, state(activity, home));
        assertEquals("stopped", activity.mapStatusController.state);
        controller.restart().resume();
        assertEquals(4, state(activity, home));
        assertEquals("resumed", activity.mapStatusController.state);
        assertTrue(PushManager.getInstance().resumed);
        assertTrue(activity.receiverRegistered);

        List<String> events = logs("AppLifecycle");
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onStart", "onResume"),
                events.stream().filter(e -> e.matches("on(Start|Resume|Pause|Stop)")).collect(Collectors.toList()));
    }

    @Test
    public void appSchemeLinksWaitForTheFirstRenderThenOpenTheirPages() {
        NewMapActivity activity = start(null);
        activity.ajxShown = false;
        // The first opens no page, so no later render would take the second off the queue.
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/other"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("drivermap://ajx?url=path://driver/order"));
        controller.newIntent(other);
        controller.newIntent(link);
        assertEquals(Arrays.asList(other, link), new ArrayList<>(activity.pendingIntents));

        activity.onAjxShow(null);
        idle();
        assertTrue(activity.pendingIntents.isEmpty());
        assertEquals("path://driver/order", url(MapBridge.getTopPage()));
    }

    @Test
    public void launchLinkOpensItsPageAfterTheDelay() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("drivermap://ajx?url=path://driver/order")));
        assertEquals(AjxConstants.homePageUrl, url(MapBridge.getTopPage()));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("path://driver/order", url(MapBridge.getTopPage()));
    }

    @Test
    public void backgroundAjxExtrasOpenAPageOrADialogUnlessExpired() {
        start(null);
        Intent expired = new Intent().putExtra("intent_background_ajx_uri", "path://driver/late")
                .putExtra("intent_background_ajx_data",
                        "{\"validTime\":60000,\"timeStamp\":" + (System.currentTimeMillis() - 90000) + "}");
        controller.newIntent(expired);
        idle();
        assertEquals(AjxConstants.homePageUrl, url(MapBridge.getTopPage()));

        controller.newIntent(new Intent().putExtra("intent_background_ajx_uri", "path://driver/bg"));
        idle();
        assertEquals(Ajx3Page.class, MapBridge.getTopPage().getClass());
        assertEquals("path://driver/bg", url(MapBridge.getTopPage()));

        controller.newIntent(new Intent().putExtra("intent_background_ajx_uri", "path://driver/dialog")
                .putExtra("intent_background_ajx_data", "{\"isDialogPage\":\"true\"}"));
        idle();
        assertEquals(Ajx3DialogPage.class, MapBridge.getTopPage().getClass());
    }

    @Test
    public void firstRenderHidesSplashAndLoading() {
        LoadingManager.getInstance().showing = true;
        NewMapActivity activity = start(null);

        assertTrue(activity.ajxShown);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_bg).getVisibility());
        assertFalse(LoadingManager.getInstance().showing);
    }

    @Test
    public void backDismissesAPopupOtherwiseClosesTheTopPage() {
        NewMapActivity activity = start(null);
        HostPage home = MapBridge.getTopPage();
        PageLauncher.startPage(home, Ajx3Page.class, params("path://driver/detail"));
        idle();
        PopupWindow popup = new PopupWindow(new View(activity), 10, 10);
        popup.showAtLocation((View) activity.findViewById(R.id.fragment_container), 0, 0, 0);
        activity.popupWindow = popup;

        activity.onBackPressed();
        assertFalse(popup.isShowing());
        assertNull(activity.popupWindow);
        assertEquals("path://driver/detail", url(MapBridge.getTopPage()));

        activity.onBackPressed();
        idle();
        assertSame(home, MapBridge.getTopPage());
    }

    @Test
    public void screenshotIsReportedThenAlertedOrPassedToJs() {
        Robolectric.setupContentProvider(ScreenshotStore.class, MediaStore.AUTHORITY);
        NewMapActivity activity = start(null);
        Context app = RuntimeEnvironment.getApplication();

        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        assertTrue(logs("LogReporter").contains(
                "system dri-screenshot-a {\"path\":\"" + AjxConstants.homePageUrl.replace("/", "\\/") + "\"}"));
        List<String> alert = texts(activity.findViewById(R.id.alert_layout));
        assertTrue(alert.containsAll(Arrays.asList(activity.getString(R.string.screenshot_alert_title),
                activity.getString(R.string.screenshot_alert_message), activity.getString(R.string.screenshot_alert_ok))));

        cloud("ajx_cloud_screenshot", false);
        List<Object> js = new ArrayList<>();
        activity.setJsCallback(args -> js.add(args[0].toString()));
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        assertEquals(Collections.singletonList(
                "{\"screenCaptured\":true,\"imgFilePath\":\"file:\\/\\/\\/sdcard\\/Pictures\\/Screenshots\\/s1.png\"}"), js);
    }

    @Test
    public void backgroundToastShowsAfterHalfASecondUnlessTheAppComesBack() {
        start(null);
        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        controller.restart().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, ShadowToast.shownToastCount());

        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(controller.get().getString(R.string.app_name) + "已进入后台", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenAndNetworkBroadcastsDriveLocationAndSessionTracking() {
        NewMapActivity activity = start(null);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        LocationService location = ServiceLocator.get(LocationService.class);
        shadowOf(manager).setLocationEnabled(true);

        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        shadowOf(manager).simulateLocation(fix(30));
        idle();
        assertEquals(30, location.lastLocation.getLatitude(), 0);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        shadowOf(manager).simulateLocation(fix(31));
        idle();
        assertEquals(30, location.lastLocation.getLatitude(), 0);

        assertEquals(Arrays.asList("screen:on", "screen:off", "network:mobile"),
                SessionTracker.getInstance(activity).events);
    }

    private static Location fix(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static RouteTask task(long timestamp, boolean useRouteSearch) {
        RouteTask task = new RouteTask();
        task.timestamp = timestamp;
        task.useRouteSearch = useRouteSearch;
        task.start = new LatLng(30 + timestamp, 120);
        task.end = new LatLng(31 + timestamp, 121);
        task.paddingLeft = 1;
        return task;
    }

    private static List<String> points(Stream<LatLng> points) {
        return points.map(p -> p.latitude + "," + p.longitude).collect(Collectors.toList());
    }

    @Test
    public void routeDrawingKeepsOnlyTheNewestTask() {
        NewMapActivity activity = start(null);
        AMap map = activity.getAMapInstance();
        RouteTask older = task(5, false);
        RouteTask newer = task(9, false);
        activity.startRouteSearch(older, map, Collections.emptyList());
        activity.startRouteSearch(newer, map, Collections.emptyList());
        assertTrue(older.cancelled);
        assertEquals(Arrays.asList("39.0,120.0", "40.0,121.0"), points(map.markers.stream().map(m -> m.position)));
        assertTrue(map.polylines.isEmpty());

        RouteTask superseded = task(20, true);
        RouteTask searched = task(21, true);
        LatLonPoint via = new LatLonPoint(51.5, 120.5);
        activity.startRouteSearch(superseded, map, Collections.emptyList());
        activity.startRouteSearch(searched, map, Collections.singletonList(via));
        idle();
        assertTrue(superseded.discarded);
        assertEquals(1, map.polylines.size());
        assertEquals(Arrays.asList("51.0,120.0", "51.5,120.5", "52.0,121.0"), points(map.polylines.get(0).points.stream()));
        assertEquals(Arrays.asList("51.0,120.0", "52.0,121.0", "51.5,120.5"), points(map.markers.stream().map(m -> m.position)));
        assertEquals(1, map.cameraPadding.left);
    }

    @Test
    public void cancelledRouteTasksArePrunedEvenWhenAdjacent() {
        NewMapActivity activity = start(null);
        AMap map = activity.getAMapInstance();
        RouteTask first = task(2, true);
        RouteTask second = task(2, true);
        activity.startRouteSearch(first, map, Collections.emptyList());
        activity.startRouteSearch(second, map, Collections.emptyList());
        activity.cancelRouteTasksBefore(5);
        assertTrue(first.cancelled && second.cancelled);
        assertEquals(Arrays.asList(first, second), activity.routeRequests);

        RouteTask next = task(6, false);
        activity.startRouteSearch(next, map, Collections.emptyList());
        assertEquals(Collections.singletonList(next), activity.routeRequests);

        cloud("ajx_cloud_nativeDepend", "{\"verifyConfig\":\"{\\\"leak_routeSearch_sw_2\\\":1}\"}");
        assertTrue(NewMapActivity.isRouteSearchSwitchOn());
        activity.startRouteSearch(task(8, true), map, Collections.emptyList());
        activity.cancelRouteTasksBefore(9);
        assertTrue(activity.routeRequests.isEmpty());
    }

    @Test
    public void routeSearchSwitchIsOnOnlyForAValueOfOne() {
        start(null);
        assertFalse(NewMapActivity.isRouteSearchSwitchOn());
        cloud("ajx_cloud_nativeDepend", "{\"verifyConfig\":\"{\\\"leak_routeSearch_sw_2\\\":2}\"}");
        assertFalse(NewMapActivity.isRouteSearchSwitchOn());
        cloud("ajx_cloud_nativeDepend", "{bad");
        assertFalse(NewMapActivity.isRouteSearchSwitchOn());
    }

    @Test
    public void activityResultsReachListenerHubTopPageAndModules() throws Exception {
        NewMapActivity activity = start(null);
        List<String> got = new ArrayList<>();
        activity.registerExternalListener((request, result, data) -> got.add("hub " + request));
        MapBridge.getTopPage().addCallback((request, result, data) -> got.add("page " + request));
        ModuleAmapApp.pendingCallback = args -> got.add("module " + args[0]);
        ShadowSettings.setCanDrawOverlays(true);

        activity.startActivityForResult(new Intent("pick"), 1008);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        activity.startActivityForResult(new Intent("overlay"), 1009);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);

        assertEquals(Arrays.asList("hub 1008", "page 1008",
                "module " + new JSONObject("{\"requestCode\":1008,\"resultCode\":-1}"), "hub 1009", "page 1009"), got);
        assertTrue(ModuleFloatingWindow.overlayGranted);
        assertTrue(logs("AppLifecycle").contains("onActivityResult 1009 -1 null"));
    }

    @Test
    public void releaseResourcesReleasesTheNamedServices() {
        NewMapActivity activity = start(null);
        LocationService location = ServiceLocator.get(LocationService.class);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        location.startLocation();

        assertTrue(activity.releaseResources());
        shadowOf(manager).simulateLocation(fix(40));
        idle();
        assertNull(location.lastLocation);
        assertFalse(ScreenshotObserver.getInstance().observing);
        assertTrue(SplitInstaller.cancelled);
        assertTrue(logs("NaviService").size() > 0);
        assertFalse(NewMapActivity.mapContentShown);
    }

    @Test
    public void hostAccessorsAndPageExit() {
        NewMapActivity activity = start(null);
        assertSame(activity.findViewById(R.id.sctx_view), activity.getSctxLayout());
        assertNotNull(activity.getAMapInstance());
        assertTrue(activity.isEnabled());
        controller.pause();
        assertTrue(activity.isPaused());

        activity.onPageExit("path://driver/order");
        assertTrue(logs("AppLifecycle").stream().anyMatch(e -> e.startsWith("onNavigate exitPageStack")
                && e.contains("path=path://driver/order")));
    }

    @Test
    public void configurationChangeReachesTheTopPageAndTheAppKeepsRunning() {
        NewMapActivity activity = start(null);
        List<Configuration> heard = new ArrayList<>();
        MapContextHolder.bindListener(MapBridge.getTopPage(), heard::add);
        Configuration night = new Configuration(activity.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;

        controller.configurationChange(night);
        assertSame(activity, controller.get());
        assertFalse(activity.isDestroyed());
        assertEquals(1, heard.size());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, heard.get(0).uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
