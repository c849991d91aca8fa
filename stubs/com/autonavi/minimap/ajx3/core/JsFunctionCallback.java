// Stands in for the AJX page engine's handle on a JS function (com.autonavi.minimap.ajx3.core.JsFunctionCallback).
package com.autonavi.minimap.ajx3.core;

public interface JsFunctionCallback {
    /**
     * Calls the JS function with these arguments.
     */
    void callback(Object... args);
}
