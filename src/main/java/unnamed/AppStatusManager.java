/*
 * Holds one process-wide background flag in a single eagerly created instance; volatile makes a
 * write on one thread visible to readers on other threads.
 */
package unnamed;

public class AppStatusManager {
    private static final AppStatusManager instance = new AppStatusManager();

    public volatile boolean inBackground;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
