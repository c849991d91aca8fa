package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posts SecurityRecords to the app's server (BASE/security/record). A record the server did not
 * take (no 200) is kept and sent again by uploadCachedRecords.
 */
public class SecurityUploader {
    public static final List<SecurityRecord> cached = new CopyOnWriteArrayList<>();

    public static void uploadCachedRecords() {
        for (SecurityRecord record : cached) {
            cached.remove(record);
            upload(record, null);
        }
    }

    /** The callback, when given, gets the server's reply. */
    public static void upload(SecurityRecord record, NetworkCallback callback) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("url", AppConfig.INSTANCE.getBaseUrl() + "/security/record");
            envelope.put("method", "post");
            envelope.put("body", record.toJson());
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        ServiceLocator.get(NetworkService.class).postJson(envelope.toString(), response -> {
            if (response.getStatusCode() != 200) {
                cached.add(record);
            }
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }
}
