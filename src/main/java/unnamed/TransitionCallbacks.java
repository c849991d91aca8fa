package unnamed;

/**
 * Told when a page transition of the ScreenStack has ended.
 */
public interface TransitionCallbacks {
    void onTransitionEnd();
}
