package com.valdevia.global;

import android.app.Application;

/** The app's global state; the Application sets itself here at start. */
public class AMapAppGlobal {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
