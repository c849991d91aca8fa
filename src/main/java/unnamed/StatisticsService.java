package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's statistics events, sent through LogReporter under "statistics". */
public class StatisticsService {
    public void logEvent(String event, String action, String code, String msg) {
        JSONObject data = new JSONObject();
        try {
            data.put("action", action).put("code", code).put("msg", msg);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        LogReporter.report("statistics", event, data);
    }
}
