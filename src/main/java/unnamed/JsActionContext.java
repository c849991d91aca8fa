package unnamed;

import android.content.Context;

/**
 * The page a JS action works on.
 */
public interface JsActionContext {
    /**
     * True while the page is shown.
     */
    boolean isActive();

    void finish();

    Context getContext();
}
