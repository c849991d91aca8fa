package unnamed;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskPool extends TaskPool {

    /**
     * If building or configuring the executor throws, the error is logged and swallowed.
     */
    public ScheduledTaskPool(PoolConfig factory) {
        try {
            // Core threads may time out too, so an idle pool can shrink to no threads.
            executor = new ScheduledThreadPoolExecutor(
                    factory.getCorePoolSize(),
                    factory);

            ((ScheduledThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        } catch (Throwable e) {
            ErrorLogger.log(e, "TPool", "ThreadPool");
            e.printStackTrace();
        }
    }

    public static ScheduledTaskPool create(PoolConfig factory) {
        return new ScheduledTaskPool(factory);
    }

    /**
     * @see java.util.concurrent.ScheduledExecutorService#scheduleAtFixedRate(Runnable, long, long, TimeUnit)
     */
    public void scheduleAtFixedRate(final PoolTask task,
                                     long initialDelay,
                                     long period,
                                     TimeUnit unit) {

        // Skipped tasks, a missing or shut-down executor, and rejected tasks all return without
        // scheduling; only rejection is logged.
        if (shouldSkip(task)) {
            return;
        }

        final ThreadPoolExecutor internal = (ThreadPoolExecutor) executor;
        if (internal == null || internal.isShutdown()) {
            return;
        }

        // Set before scheduling so the first run already sees the listener.
        task.listener = listener;

        ScheduledFuture<?> future;
        try {
            future = ((ScheduledThreadPoolExecutor) executor).scheduleAtFixedRate(
                    task,
                    initialDelay,
                    period,
                    unit
            );
        } catch (RejectedExecutionException e) {
            ErrorLogger.log(e, "TPool", "addTask");
            return;
        }

        if (future == null) {
            return;
        }

        // Recorded only when scheduling produced a future.
        addRunningTask(task, future);
    }
}
