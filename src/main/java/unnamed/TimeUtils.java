/*
 * Measures elapsed time in milliseconds: now reads nanoseconds of elapsed realtime on API 17+,
 * else uptime milliseconds, and timeUnitScale turns either difference into milliseconds.
 */
package unnamed;

import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class TimeUtils {

    public static final double timeUnitScale;

    static {
        if (Build.VERSION.SDK_INT >= JELLY_BEAN_MR1) {
            // 1e-6 converts nanoseconds to milliseconds, so a gap of 2,500,000 ns gives 2.5.
            timeUnitScale = 1 / Math.pow(10d, 6d);
        } else {
            timeUnitScale = 1;
        }
    }

    /**
     * since must come from now() on the same device and boot, or units and clock base disagree.
     */
    public static double elapsedSince(final long since) {
        return (now() - since) * timeUnitScale;
    }

    @TargetApi(JELLY_BEAN_MR1)
    public static long now() {
        if (Build.VERSION.SDK_INT >= JELLY_BEAN_MR1) {
            return SystemClock.elapsedRealtimeNanos();
        } else {
            return SystemClock.uptimeMillis();
        }
    }

}
