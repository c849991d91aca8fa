package unnamed;

import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class JsGobackAction extends JsActionHandler {
    @Override
    public void handle(JSONObject param, JsRequest request) {
        // Does nothing without script methods or a valid action context.
        JavaScriptMethods jsm = getJavaScriptMethods();
        if (jsm == null)
            return;
        JsActionContext ac = jsm.getJsActionContext();
        if (ac == null || !ac.isActive())
            return;

        try {
            // Only an explicit "dialogGoback" finishes the context; other or missing values do
            // nothing.
            String feature = param.optString("feature");

            if ("dialogGoback".equals(feature)) {
                ac.finish();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
