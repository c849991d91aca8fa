package com.valdevia.ajx3.modules;

import android.content.Context;
import android.content.Intent;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONObject;

/**
 * The app module of the AJX bridge: a page that started an activity for a result (request code
 * 1008) gets that result through its pending JS callback.
 */
public class ModuleAmapApp {
    public static JsFunctionCallback pendingCallback;

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        JsFunctionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("requestCode", requestCode);
            result.put("resultCode", resultCode);
            result.put("data", data == null ? null : data.toUri(0));
            callback.callback(result);
        } catch (Exception e) {
            unnamed.ErrorLogger.log(e);
        }
    }
}
