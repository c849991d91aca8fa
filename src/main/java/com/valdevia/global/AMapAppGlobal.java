package com.valdevia.global;

import android.app.Activity;
import android.app.Application;

import unnamed.ActivityStack;

/**
 * The app's global handles: the application (set by the Application at start), the main screen
 * and the activity that was last attached or resumed.
 */
public class AMapAppGlobal {
    public static Application application;
    public static Activity newMapActivity;
    public static Activity activity;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setNewMapActivity(Activity mapActivity) {
        newMapActivity = mapActivity;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }
}
