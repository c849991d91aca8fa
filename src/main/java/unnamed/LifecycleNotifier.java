/*
 * Only writes a debug log line when the activity is destroyed.
 */
package unnamed;

import android.util.Log;

public class LifecycleNotifier {

    public static void notifyActivityDestroyed() {
        Log.d("LifecycleNotifier", "activity destroyed");
    }
}
