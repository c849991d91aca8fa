package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports of the AJX pages, sent through LogReporter (errors under the category "ajx"). */
public class AjxService {
    public void reportError(String type, JSONObject data) {
        LogReporter.report("ajx", type, data);
    }

    public void reportEvent(String category, String event, String value, String path) {
        JSONObject data = new JSONObject();
        try {
            data.put("value", value);
            data.put("path", path);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        LogReporter.report(category, event, data);
    }
}
