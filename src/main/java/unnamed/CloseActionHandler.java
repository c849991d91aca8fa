/*
 * Handles a close request from script by finishing the JsActionContext. It does nothing when
 * JavaScriptMethods or the context is missing, or when the context is no longer active.
 */
package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class CloseActionHandler extends JsAction {
    @Override
    public void handle(JSONObject jsonObject, JsRequest jsRequest){
        final JavaScriptMethods javaScriptMethods = getJsMethods();
        if (javaScriptMethods == null) {
            return;
        }

        JsActionContext jsActionContext = javaScriptMethods.getJsActionContext();
        if (jsActionContext == null || !jsActionContext.isActive())
            return;
        jsActionContext.finish();
    }
}
