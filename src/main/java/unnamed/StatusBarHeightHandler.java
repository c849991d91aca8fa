/*
 * Answers a JS request with the device's status bar height. It reads the platform dimension in
 * pixels, converts it with DimensionUtils, and calls the request's callback with a JSON object
 * holding the echoed action name and the height. It does nothing when there is no
 * JavaScriptMethods or no active context.
 */
package unnamed;

import android.content.Context;

import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.valdevia.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBarHeightHandler extends JsActionHandler {
    @Override
    public void handle(JSONObject jsonObject, JsRequest jsRequest) throws JSONException {
        final JavaScriptMethods javaScriptMethods = getJavaScriptMethods();
        if (javaScriptMethods == null) {
            return;
        }

        JsActionContext jsActionContext = javaScriptMethods.getJsActionContext();
        if (jsActionContext == null || !jsActionContext.isActive()) {
            return;
        }

        int statusBarHeight = getStatusBarHeight(jsActionContext.getContext());
        // The converted value is truncated toward zero by the int cast.
        int result = (int) DimensionUtils.pixelToStandardUnit(statusBarHeight);
        JSONObject response = new JSONObject();
        response.put("_action", jsRequest.action);
        response.put("statusBarHeight", result);
        javaScriptMethods.callJs(jsRequest.callback, response.toString());
    }

    public final int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier yields 0 when the platform has no such resource, and the height is then
        // reported as 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
