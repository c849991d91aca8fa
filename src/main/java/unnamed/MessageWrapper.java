package unnamed;

import com.alibaba.android.ark.AIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** A received message as the IM pages read it. */
public class MessageWrapper {
    public final AIMMessage message;

    public MessageWrapper(AIMMessage message) {
        this.message = message;
    }

    /** mid, sender, sentByMe and contentType; text for a text message. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mid", message.mid);
            json.put("sender", message.sender.uid);
            json.put("sentByMe", MessageUtils.isSentByMe(message));
            json.put("contentType", message.content.contentType.getValue());
            if (message.content.textContent != null) {
                json.put("text", message.content.textContent.text);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return json;
    }
}
