package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the app's server for the safety model and config (POST BASE/security/modelConfig). */
public class ModelManager {
    public interface Callback {
        void onResult(int resultType, String data);
    }

    /** The callback gets the HTTP status and the reply body, on the main thread. */
    public void requestModelAndConfig(String configMd5, String modelMd5, String sdkVersion, Callback callback) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("url", AppConfig.INSTANCE.getBaseUrl() + "/security/modelConfig");
            envelope.put("method", "post");
            envelope.put("body", new JSONObject().put("configMd5", configMd5).put("modelMd5", modelMd5)
                    .put("sdkVersion", sdkVersion));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        ServiceLocator.get(NetworkService.class).postJson(envelope.toString(),
                response -> callback.onResult(response.getStatusCode(), response.getBody()));
    }
}
