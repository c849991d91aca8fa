package unnamed;

import android.widget.RelativeLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

/**
 * The map screen as the AJX pages see it.
 */
public interface MapHost {
    RelativeLayout getSctxLayout();

    void setJsCallback(JsFunctionCallback jsCallback);

    /**
     * An AJX page has rendered for the first time.
     */
    void onAjxShow(IAjxContext context);

    boolean isPaused();

    void exitApp();
}
