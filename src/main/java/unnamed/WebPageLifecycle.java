package unnamed;

/**
 * The pause and resume steps of a web page.
 */
public interface WebPageLifecycle {
    void pause();

    void resume();
}
