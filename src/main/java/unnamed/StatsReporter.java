package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/** The safety module's stats: events go to LogReporter under "security", log lines to logcat. */
public class StatsReporter {
    public void upload(Map<String, String> params) {
        LogReporter.report("security", params.get("action"), new JSONObject(params));
    }

    public void log(String message) {
        Log.i("SecurityManager", message);
    }
}
