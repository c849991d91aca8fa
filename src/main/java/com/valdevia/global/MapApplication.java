package com.valdevia.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valdevia.lifecycle.component.ComponentApplication;

import unnamed.ActivityLifecycleListener;
import unnamed.ActivityStack;
import unnamed.AgreementService;
import unnamed.AjxService;
import unnamed.AppLifecycleListener;
import unnamed.AppSettings;
import unnamed.CacheProvider;
import unnamed.CallbackRegistry;
import unnamed.CloudConfig;
import unnamed.ConfigProvider;
import unnamed.JsActionRegistry;
import unnamed.LocationService;
import unnamed.MapAjxService;
import unnamed.ModuleFacade;
import unnamed.NaviService;
import unnamed.NavNotifier;
import unnamed.NetworkService;
import unnamed.OneKeyLogin;
import unnamed.OneKeyLoginService;
import unnamed.PageService;
import unnamed.SecurityEnvironment;
import unnamed.SecurityManager;
import unnamed.SctxService;
import unnamed.SensorService;
import unnamed.ServiceClassResolver;
import unnamed.ServiceLocator;
import unnamed.SessionRegistry;
import unnamed.SplashService;
import unnamed.SplashViewService;
import unnamed.StatisticsService;
import unnamed.ToastHelper;
import unnamed.UploadQueue;
import unnamed.VoiceService;

/**
 * The app: it sets the global application, makes the services, keeps ActivityStack and tells the
 * app-state listeners when the app goes to the background and comes back.
 */
public class MapApplication extends ComponentApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AMapAppGlobal.setApplication(this);
        ServiceLocator.register(CloudConfig.class, new CloudConfig(this));
        ServiceLocator.register(AgreementService.class, new AgreementService(this));
        ServiceLocator.register(AppSettings.class, new AppSettings(this));
        ServiceLocator.register(ToastHelper.class, new ToastHelper(this));
        ServiceLocator.register(LocationService.class, new LocationService(this));
        ServiceLocator.register(CacheProvider.class, new CacheProvider(this));
        ServiceLocator.register(SplashService.class, new SplashService());
        ServiceLocator.register(ActivityLifecycleListener.class, new AppLifecycleListener());
        ServiceLocator.register(AjxService.class, new AjxService());
        ServiceLocator.register(ConfigProvider.class, new ConfigProvider());
        ServiceLocator.register(NaviService.class, new NaviService());
        ServiceLocator.register(VoiceService.class, new VoiceService());
        ServiceLocator.register(SctxService.class, new SctxService());
        ServiceLocator.register(SplashViewService.class, new SplashViewService());
        ServiceLocator.register(NetworkService.class, new NetworkService());
        ServiceLocator.register(ServiceClassResolver.class, new JsActionRegistry());
        ServiceLocator.register(MapAjxService.class, new MapAjxService());
        OneKeyLoginService oneKeyLogin = new OneKeyLoginService();
        oneKeyLogin.onAppCreate(ServiceLocator.get(ConfigProvider.class).getAppContext());
        ServiceLocator.register(OneKeyLogin.class, oneKeyLogin);
        ServiceLocator.register(SensorService.class, new SensorService());
        ServiceLocator.register(StatisticsService.class, new StatisticsService());
        ServiceLocator.register(NavNotifier.class, new NavNotifier());
        ServiceLocator.register(PageService.class, new PageService());
        ModuleFacade.addSessionListener(new UploadQueue());
        SessionRegistry.getInstance().onSessionReady(ServiceLocator.get(ConfigProvider.class).getAppContext());
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (ServiceLocator.get(AgreementService.class).isAgreed()) {
            SecurityManager.getInstance().start(this, new SecurityEnvironment());
        }
    }

    /**
     * Feeds ActivityStack; the app is in the background while none of its activities is started.
     */
    public static class ActivityTracker implements ActivityLifecycleCallbacks {
        public int started;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().pushActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                CallbackRegistry.getInstance().dispatchAppState(activity.getClass(), false);
                SecurityManager.getInstance().onActivityStarted();
                SecurityManager.getInstance().tryInitOnForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                CallbackRegistry.getInstance().dispatchAppState(activity.getClass(), true);
                SecurityManager.getInstance().onActivityStopped();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().removeActivity(activity);
            ActivityStack.getInstance().onActivityDestroyed(activity);
        }
    }
}
