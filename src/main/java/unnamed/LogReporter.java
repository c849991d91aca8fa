/*
 * Writes the category, event and JSON data as one info line to the Android log.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

public class LogReporter {
    public static void report(String category, String event, JSONObject data) {
        Log.i("LogReporter", category + " " + event + " " + data);
    }
}
