// Stands in for the AJX page engine's page context (com.autonavi.minimap.ajx3.context.IAjxContext).
package com.autonavi.minimap.ajx3.context;

import android.view.View;

import com.autonavi.minimap.ajx3.core.JsContextRef;

public interface IAjxContext {
    /**
     * The url the page was loaded from.
     */
    String getJsPath();

    View getView();

    JsContextRef getJsContext();

    /**
     * Ends the page: its timeline stops and its IJsPage hears onAjxDestroy.
     */
    void destroy();
}
