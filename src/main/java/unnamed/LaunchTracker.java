package unnamed;

import android.os.SystemClock;

/**
 * When the launch reached its milestones, in elapsed-realtime milliseconds (0 until reached).
 */
public class LaunchTracker {
    public static long ajxShownAt;
    public static long resumedAt;

    public static void markAjxShown() {
        ajxShownAt = SystemClock.elapsedRealtime();
    }

    public static void markResumed() {
        resumedAt = SystemClock.elapsedRealtime();
    }
}
