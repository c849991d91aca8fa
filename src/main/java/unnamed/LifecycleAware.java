package unnamed;

/**
 * Something that follows the host's lifecycle steps: a page, or a PageContext's whole stack.
 */
public interface LifecycleAware {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
