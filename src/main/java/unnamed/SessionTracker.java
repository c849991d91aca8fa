/*
 * getInstance creates the single tracker lazily under the class lock and ignores its context
 * argument. onEvent appends to a plain list. flush packs the list into a JSON object under
 * "events", reports it, and then empties the list.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Collects session events ("category:value") until flush hands them to LogReporter. */
public class SessionTracker {
    public static SessionTracker instance;
    public final List<String> events = new ArrayList<>();

    public static synchronized SessionTracker getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public void onEvent(Context context, String category, String value) {
        events.add(category + ":" + value);
    }

    public void flush() {
        // When there are no events, no report is sent.
        if (events.isEmpty()) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("events", new JSONArray(events));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        LogReporter.report("session", "events", data);
        // Clearing only after the report means each event is sent once.
        events.clear();
    }
}
