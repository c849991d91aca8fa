package com.valdevia.ajx3.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.context.IAjxTimelineListener;
import com.autonavi.minimap.ajx3.context.IJsPage;

/**
 * Shows one AJX page of the engine.
 */
public class AmapAjxView extends FrameLayout {

    /**
     * Told when the view lets go of its engine page, before the engine destroys it.
     */
    public interface AjxListener {
        void onAjxRelease();
    }

    private AjxListener listener;
    private IAjxContext ajxContext;

    public AmapAjxView(Context context) {
        super(context);
    }

    public void setAjxListener(AjxListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the page at url in place of the one shown.
     */
    public void load(String url, IJsPage page, IAjxTimelineListener timeline) {
        destroy();
        ajxContext = Ajx.getInstance().loadPage(getContext(), url, page, timeline);
        addView(ajxContext.getView());
    }

    public IAjxContext getAjxContext() {
        return ajxContext;
    }

    public void destroy() {
        if (ajxContext == null) {
            return;
        }
        removeAllViews();
        if (listener != null) {
            listener.onAjxRelease();
        }
        ajxContext.destroy();
        ajxContext = null;
    }
}
