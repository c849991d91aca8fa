package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/** The bundle update's log: events and states, each under the trace id of its check. */
public class Logger {
    private static final String TAG = "AjxUpdate";

    public static String newTraceId() {
        return UUID.randomUUID().toString();
    }

    /** The log parameters of a response: its data, and the two flags. */
    public static JSONObject buildParams(String data, boolean success, boolean cached) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", data);
            params.put("success", success);
            params.put("cached", cached);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return params;
    }

    public static void logEvent(int code, int result, String msg, boolean flag, String traceId, JSONObject params) {
        Log.i(TAG, traceId + " " + code + "/" + result + " " + msg + " " + flag + " " + params);
    }

    public static void logStatus(int code, int result, String msg, boolean flag, String traceId) {
        Log.i(TAG, traceId + " " + code + "/" + result + " " + msg + " " + flag);
    }

    public static void logJson(String event, String tag, JSONObject data) {
        Log.i(TAG, event + " " + tag + " " + data);
    }
}
