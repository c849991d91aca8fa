package unnamed;

public class ThreadUtils {
    /**
     * True while ActivityStack holds an activity that was pushed.
     */
    public static volatile boolean activityAlive;

    public static void setActivityAlive(boolean alive) {
        activityAlive = alive;
    }

    /** Runs the task on the app's thread pool. */
    public static void runAsync(Runnable task) {
        ThreadPool.getInstance().execute(task);
    }

    /** Runs the task on the app's serial worker, after the tasks given before it. */
    public static void runSerial(Runnable task) {
        ThreadPool.getInstance().getExecutor().execute(task);
    }
}
