package unnamed;

import android.content.Context;

/**
 * Marks an update of the downloaded bundles as locked or pending; the next start then drops the
 * downloaded files.
 */
public class UpdateGuard {
    private static boolean locked;
    private static boolean pending;

    public static void clear(Context context) {
        locked = false;
        pending = false;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static boolean isPending() {
        return pending;
    }
}
