package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page's JS action. The bridge creates one for each message, hands it itself and calls
 * handle with the message and its request.
 */
public abstract class JsActionHandler {
    private JavaScriptMethods javaScriptMethods;

    public abstract void handle(JSONObject params, JsRequest request) throws JSONException;

    public void setJavaScriptMethods(JavaScriptMethods javaScriptMethods) {
        this.javaScriptMethods = javaScriptMethods;
    }

    public JavaScriptMethods getJavaScriptMethods() {
        return javaScriptMethods;
    }
}
