/*
 * Tells whether the current process is the app's main process, and relaunches the app. shouldExit
 * compares the process name with the package name, which is the main process's default name.
 * relaunch starts the package's launch intent in a new, cleared task; it does not exit by itself.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The main screen belongs to the app's main process: a start in any other process relaunches the
 * app and exits.
 */
public class LaunchGuard {
    private static LaunchGuard instance;

    public final Application application;

    public LaunchGuard(Application application) {
        this.application = application;
    }

    public static synchronized LaunchGuard getInstance(Application application) {
        if (instance == null) {
            instance = new LaunchGuard(application);
        }
        return instance;
    }

    public boolean shouldExit() {
        String process = Application.getProcessName();
        // A null process name gives false, so the start goes on.
        return process != null && !process.equals(application.getPackageName());
    }

    public static void relaunch(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
