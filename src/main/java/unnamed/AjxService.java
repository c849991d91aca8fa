package unnamed;

import android.content.Context;

import com.autonavi.minimap.ajx3.Ajx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the AJX engine, and sends reports of the AJX pages through LogReporter (errors under the
 * category "ajx").
 */
public class AjxService {
    /**
     * Readies the engine before the first page loads: network images, urls "ne:" + an http url,
     * load through AjxNetImageLoader.
     */
    public void startEngine(Context context) {
        Ajx.getInstance().registerLoader("ne:", new AjxNetImageLoader(context));
    }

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
