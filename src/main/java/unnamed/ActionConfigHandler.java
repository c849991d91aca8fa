/*
 * Answers a JS request by installing a button configuration on the current JavaScriptMethods. The
 * label is the request JSON's "buttonText" field, and a click sends that JSON's "function" object
 * with the request's callback through send. Nothing is installed when no JavaScriptMethods is
 * available.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class ActionConfigHandler extends JsActionHandler {
    @Override
    public void handle(final JSONObject jsonObject, final JsRequest request) {
        final JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if ( javaScriptMethods == null) {
            return;
        }
        javaScriptMethods.setActionConfigurable(new ButtonConfig() {

            @Override
            public boolean onButtonClick() {
                JSONObject functionObj =  jsonObject.optJSONObject("function");
                if (functionObj != null && request !=  null) {
                    // Looked up again at click time, which can come after handle has returned,
                    // instead of reusing the instance captured above.
                    JavaScriptMethods currentMethods = ActionConfigHandler.this.getJavaScriptMethods();
                    if (currentMethods != null) {
                        currentMethods.send(new String[]{functionObj.toString(), request.callback});
                    }
                    // Reports the click as handled whenever both the function and the request
                    // exist, even if nothing could be sent.
                    return true;
                }
                return false;
            }

            @Override
            public String getButtonText() {
                return jsonObject.optString("buttonText");
            }

            @Override
            public String getExtra() {
                return null;
            }
        });
    }
}
