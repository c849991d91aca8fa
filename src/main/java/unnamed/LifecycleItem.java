package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page record of the ScreenStack as the stack's group operations and the Transitioner see it.
 */
public interface LifecycleItem {
    boolean create(Operation operation);

    View getView();

    boolean isRetained();

    View createView(ViewGroup parent);

    void pause();

    void stop();

    void destroy();

    void setUserVisible(boolean userVisible, boolean hasWindowFocus);
}
