package com.valdevia.jsaction;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import unnamed.ButtonConfig;
import unnamed.ErrorLogger;
import unnamed.JsActionContext;
import unnamed.JsActionHandler;
import unnamed.JsRequest;
import unnamed.ServiceClassResolver;
import unnamed.ServiceLocator;

/**
 * A web page's JS bridge, which the page's WebView holds as "jsBridge". The page's JS calls
 * jsBridge.postMessage(json) with one JSON object: its "action" names the action, its "callback"
 * the page's JS function for the reply, and the object is the action's params. The action runs on
 * the main thread; an unknown one does nothing.
 */
public class JavaScriptMethods {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JsActionContext actionContext;
    private final WebView webView;
    private final Button titleButton;

    public JavaScriptMethods(JsActionContext actionContext, WebView webView, Button titleButton) {
        this.actionContext = actionContext;
        this.webView = webView;
        this.titleButton = titleButton;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        handler.post(() -> {
            try {
                JSONObject params = new JSONObject(message);
                String action = params.optString("action");
                Class<? extends JsActionHandler> type = ServiceLocator.get(ServiceClassResolver.class)
                        .resolveServiceClass(action);
                if (type == null) {
                    return;
                }
                JsActionHandler actionHandler = type.getDeclaredConstructor().newInstance();
                actionHandler.setJavaScriptMethods(this);
                actionHandler.handle(params, new JsRequest(action, params.optString("callback")));
            } catch (JSONException | ReflectiveOperationException e) {
                ErrorLogger.log(e);
            }
        });
    }

    public JsActionContext getJsActionContext() {
        return actionContext;
    }

    /**
     * Shows the page's title-bar button with the config's text; a click goes to the config.
     */
    public void setActionConfigurable(ButtonConfig config) {
        titleButton.setText(config.getButtonText());
        titleButton.setOnClickListener(view -> config.onButtonClick());
        titleButton.setVisibility(View.VISIBLE);
    }

    /**
     * Calls the page's JS function receiveMessage with the values as an array of strings.
     */
    public void send(String[] values) {
        webView.evaluateJavascript("receiveMessage(" + new JSONArray(Arrays.asList(values)) + ")", null);
    }

    /**
     * Calls the page's JS function callback with the JSON object json.
     */
    public void callJs(String callback, String json) {
        webView.evaluateJavascript(callback + "(" + json + ")", null);
    }
}
