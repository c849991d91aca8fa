package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** Sends a named event with its arguments through the app's LogReporter, under "event". */
public class EventSender {
    public static void send(Context context, String eventName, Map<String, String> args) {
        LogReporter.report("event", eventName, new JSONObject(args));
    }
}
