// Stands in for the AJX page engine's JS page contract (com.autonavi.minimap.ajx3.context.IJsPage).
package com.autonavi.minimap.ajx3.context;

public interface IJsPage {
    void onAjxDestroy();
}
