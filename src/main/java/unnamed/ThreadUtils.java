package unnamed;

public class ThreadUtils {
    /**
     * True while ActivityStack holds an activity that was pushed.
     */
    public static volatile boolean activityAlive;

    public static void setActivityAlive(boolean alive) {
        activityAlive = alive;
    }
}
