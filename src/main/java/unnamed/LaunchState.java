package unnamed;

/**
 * Launch flags: whether this build serves several products, and a restart that waits for the next
 * intent.
 */
public class LaunchState {
    public static boolean multiProduct;
    public static boolean pendingRestart;
    public static boolean restarted;

    public static boolean isMultiProduct() {
        return multiProduct;
    }

    public static boolean isPendingRestart() {
        return pendingRestart;
    }

    public static void setPendingRestart(boolean pending) {
        pendingRestart = pending;
    }

    public static void setRestarted(boolean value) {
        restarted = value;
    }
}
