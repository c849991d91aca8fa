/*
 * Declares one contract for both application-wide events (startup, termination, configuration
 * change, memory pressure) and per-activity events, so a single implementation can receive both
 * kinds of lifecycle callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Combines application-level and activity-level lifecycle callbacks in one listener.
 */
public interface ActivityLifecycleListener {
    /***
     * Application level callback
     */
    void onStartup();
    /**
     * Receives the application object together with two class objects rather than instances,
     * leaving any instantiation to the implementation.
     */
    void initApplication(Application app, Class<?> moduleClass, Class<?> serviceFetcher);
    void onTerminate();
    void onConfigurationChanged(Configuration newConfig);
    void onLowMemory();
    void onTrimMemory(int level);

    /***
     * Activity level callback
     */
    void onCreate();
    void onActivityCreated(Activity activity, Bundle savedInstanceState);
    void onStart();
    void onRestart();
    void onNavigate(ModuleService moduleService, String actionName, Bundle action);
    void onSaveInstanceState();
    void onActivitySaveInstanceState(Activity activity, Bundle state);

    void onNewIntent(Intent intent);
    boolean isConsumed();

    /**
     * Both arrays are annotated non-null, while the result intent passed to onActivityResult may
     * be null.
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    void onResume();
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    void onPause();
    boolean isBackPressHandled();
    void onStop();
    void onDestroy();
}
