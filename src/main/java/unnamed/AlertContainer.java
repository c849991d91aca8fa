package unnamed;

import android.widget.FrameLayout;

/**
 * The layer over the page stack where a page context's alerts show.
 */
public class AlertContainer {
    public final FrameLayout layout;

    public AlertContainer(FrameLayout layout) {
        this.layout = layout;
    }
}
