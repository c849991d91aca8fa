package unnamed;

import android.widget.FrameLayout;

/**
 * Holds the layer where push messages show; they show only while the main screen is resumed.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public FrameLayout layout;
    public boolean resumed;

    public static PushManager getInstance() {
        return instance;
    }

    public static void attachLayout(FrameLayout layout) {
        instance.layout = layout;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
