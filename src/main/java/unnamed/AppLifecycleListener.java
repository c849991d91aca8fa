package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

/** Logs each lifecycle callback under the tag "AppLifecycle"; it handles no back press itself. */
public class AppLifecycleListener implements ActivityLifecycleListener {

    public static void log(String message) {
        Log.d("AppLifecycle", message);
    }

    @Override
    public void onStartup() {
        log("onStartup");
    }

    @Override
    public void initApplication(Application app, Class<?> moduleClass, Class<?> serviceFetcher) {
        log("initApplication " + moduleClass + " " + serviceFetcher);
    }

    @Override
    public void onTerminate() {
        log("onTerminate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig);
    }

    @Override
    public void onLowMemory() {
        log("onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        log("onTrimMemory " + level);
    }

    @Override
    public void onCreate() {
        log("onCreate");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log("onActivityCreated " + activity.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onRestart() {
        log("onRestart");
    }

    @Override
    public void onNavigate(ModuleService moduleService, String actionName, Bundle action) {
        log("onNavigate " + actionName + " " + action);
    }

    @Override
    public void onSaveInstanceState() {
        log("onSaveInstanceState");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        log("onActivitySaveInstanceState " + activity.getClass().getSimpleName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    @Override
    public boolean isConsumed() {
        log("isConsumed");
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public boolean isBackPressHandled() {
        log("isBackPressHandled");
        return false;
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }
}
