package unnamed;

import android.os.SystemClock;

/**
 * Counts the main screen's returns to the foreground and keeps the time of the last one.
 */
public class ForegroundTracker {
    private static final ForegroundTracker instance = new ForegroundTracker();

    public int resumeCount;
    public long lastResumeAt;

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public void onResume() {
        resumeCount++;
        lastResumeAt = SystemClock.elapsedRealtime();
    }
}
