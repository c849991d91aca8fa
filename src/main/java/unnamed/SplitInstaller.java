package unnamed;

/**
 * Installs feature splits on demand; an install in flight can be cancelled.
 */
public class SplitInstaller {
    public static Callback callback;
    public static boolean cancelled;

    public interface Callback {
        void onInstalled(String split);
    }

    public static void cancel() {
        cancelled = true;
    }

    public static void setCallback(Callback installCallback) {
        callback = installCallback;
    }
}
