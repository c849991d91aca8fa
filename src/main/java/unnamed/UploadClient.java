package unnamed;

import com.valdevia.monitor.collect.core.bean.MonitorErrorData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Posts a batch of error reports to the app server's /monitor/errors through NetworkService. */
public class UploadClient {
    /** The url comes from AppConfig, so the session is not kept. */
    public UploadClient(AppContext session) {
    }

    /** The callback hears the HTTP status and body; success is false when no reply came. */
    public void send(String env, List<MonitorErrorData> batch, Callback cb) {
        try {
            JSONObject body = new JSONObject().put("env", env).put("errors", new JSONArray(JsonUtils.toJson(batch)));
            JSONObject envelope = new JSONObject().put("url", AppConfig.INSTANCE.getBaseUrl() + "/monitor/errors")
                    .put("method", "post").put("body", body);
            ServiceLocator.get(NetworkService.class).postJson(envelope.toString(),
                    response -> cb.onResult(response.getStatusCode(), response.getBody(), response.getStatusCode() != -1));
        } catch (JSONException e) {
            cb.onResult(-1, "", false);
        }
    }

    public interface Callback {
        void onResult(int statusCode, String responseBody, boolean success);
    }
}
