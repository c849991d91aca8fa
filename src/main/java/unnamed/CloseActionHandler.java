/*
 * Finishes the JS action's host context in response to a request, and silently does nothing when
 * there is no JavaScriptMethods, no context, or the context is no longer active.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class CloseActionHandler extends JsActionHandler {
    @Override
    public void handle(JSONObject jsonObject, JsRequest jsRequest){
        final JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }

        JsActionContext jsActionContext = javaScriptMethods.getJsActionContext();
        if (jsActionContext == null || !jsActionContext.isActive())
            return;
        jsActionContext.finish();
    }
}
