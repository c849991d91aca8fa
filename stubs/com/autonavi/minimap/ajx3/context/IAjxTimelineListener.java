// Stands in for the AJX page engine's page timeline listener (com.autonavi.minimap.ajx3.context.IAjxTimelineListener).
package com.autonavi.minimap.ajx3.context;

/**
 * The stages of a page load, in the order the engine reports them.
 */
public interface IAjxTimelineListener {
    void onAjxRunStateInit(int state);

    void onAjxRunJs();

    void onAjxReady(long time);

    void onAjxFirstRender();

    void onAjxFullEvent();
}
