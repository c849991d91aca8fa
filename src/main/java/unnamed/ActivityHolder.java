package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the main activity weakly, for code that runs outside it.
 */
public class ActivityHolder {
    public static WeakReference<Activity> activity = new WeakReference<>(null);

    public static void init(Activity main) {
        activity = new WeakReference<>(main);
    }
}
