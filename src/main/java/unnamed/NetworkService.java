package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The app's requests to its server, over HttpURLConnection. */
public class NetworkService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the envelope's body as JSON to its url ({"url","method","body"}) on a background
     * thread, and hands the reply to the callback on the main thread (status -1 when no reply
     * came).
     */
    public void postJson(String envelopeJson, NetworkCallback callback) {
        ThreadPool.getInstance().execute(() -> {
            HttpResponse response;
            try {
                JSONObject envelope = new JSONObject(envelopeJson);
                HttpURLConnection conn = (HttpURLConnection) new URL(envelope.getString("url")).openConnection();
                conn.setRequestMethod(envelope.optString("method", "post").toUpperCase());
                conn.setRequestProperty("Content-Type", "application/json");
                JSONObject body = envelope.optJSONObject("body");
                if (body != null) {
                    conn.setDoOutput(true);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = stream.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                    }
                }
                response = new HttpResponse(status, bytes.toString("UTF-8"));
            } catch (Exception e) {
                ErrorLogger.log(e);
                response = new HttpResponse(-1, "");
            }
            HttpResponse reply = response;
            mainHandler.post(() -> callback.onResponse(reply));
        });
    }
}
