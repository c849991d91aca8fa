package unnamed;

import android.util.Log;

import java.util.Map;

/** Trace events of the bundle update, written to the log. */
public class EventTracker {
    private static final String TAG = "AjxTrace";

    public static void trace(String type, String msg) {
        Log.i(TAG, type + ": " + msg);
    }

    public static void trackEvent(String type, Map<String, String> values) {
        Log.i(TAG, type + ": " + values);
    }
}
