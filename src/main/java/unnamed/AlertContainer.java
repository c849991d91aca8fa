package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over the page stack where a page context's alerts show.
 */
public class AlertContainer {
    public final FrameLayout layout;

    public AlertContainer(FrameLayout layout) {
        this.layout = layout;
    }

    public void show(View alert) {
        layout.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss(View alert) {
        layout.removeView(alert);
    }
}
