package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The page stack of an activity: pages open in the container through a ScreenStack, and the
 * activity's lifecycle reaches them through getLifecycle(). It is its own lifecycle and page manager.
 */
public class PageContext implements LifecycleAware {
    public final Activity activity;
    public final FrameLayout container;
    public final Class<?> containerPage;
    public final AlertContainer alertContainer;
    public final ScreenStack stack;

    public PageContext(Activity activity, FrameLayout container, Class<?> containerPage, AlertContainer alertContainer) {
        this.activity = activity;
        this.container = container;
        this.containerPage = containerPage;
        this.alertContainer = alertContainer;
        this.stack = new ScreenStack(activity, LayoutInflater.from(activity), new Transitioner(container), null);
        this.stack.setHost(this);
        this.stack.transitioner.stack = this.stack;
    }

    /**
     * The layer where this context's alerts show.
     */
    public AlertContainer getAlertContainer() {
        return alertContainer;
    }

    public LifecycleAware getLifecycle() {
        return this;
    }

    public PageContext getPageManager() {
        return this;
    }

    public PageInfo getTopPageInfo() {
        return stack.getTopScreen();
    }

    /**
     * Starts the top pages, without resuming them.
     */
    @Override
    public void onStart() {
        stack.startIfIdle();
    }

    @Override
    public void onResume() {
        stack.resumeTop();
    }

    @Override
    public void onPause() {
        stack.pauseTop();
    }

    /**
     * Stops the top pages; they stay in the stack.
     */
    @Override
    public void onStop() {
        stack.resetToInitial();
    }

    /**
     * Destroys every page.
     */
    @Override
    public void onDestroy() {
        stack.clearRecords();
    }
}
