package unnamed;

import android.widget.FrameLayout;

/** Holds the layout that splash views are shown in. */
public class SplashViewService {
    public FrameLayout splashLayout;

    public void attachSplashLayout(FrameLayout layout) {
        splashLayout = layout;
    }
}
