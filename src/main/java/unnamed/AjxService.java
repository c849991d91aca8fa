package unnamed;

import android.content.Context;
import android.util.Log;

import com.autonavi.minimap.ajx3.Ajx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AJX engine's start, and the reports of the AJX pages, sent through LogReporter (errors under
 * the category "ajx").
 */
public class AjxService {

    /**
     * Readies the engine before the first page loads: network images, urls "ne:" + an http url,
     * load through AjxNetImageLoader. Then sets up the bundle directories, switches the engine to
     * the base bundle (the saved registry, or in one-app mode the tenant's downloaded base) and
     * checks for hot updates.
     */
    public void startEngine(Context context) {
        Ajx.getInstance().registerLoader("ne:", new AjxNetImageLoader(context));
        AjxBundleManager manager = AjxBundleManager.getInstance();
        manager.initDirs(context);
        manager.startLoad(false, AppConfig.INSTANCE.isOneApp(), new AjxBundleManager.StartCallback() {
            @Override
            public void onReady() {
                reportEvent("ajx", "start", "ready", "");
            }

            @Override
            public void onError() {
                reportError("start", new JSONObject());
            }
        }, false);
        manager.checkUpdate("1");
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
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
