package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Base of the task pools: the executor, the listener handed to each task, and the tasks scheduled. */
public class TaskPool {
    public Executor executor;
    public Object listener;
    public final Map<PoolTask, Future<?>> runningTasks = new ConcurrentHashMap<>();

    /** A task is skipped while an earlier scheduling of it is still live. */
    public boolean shouldSkip(PoolTask task) {
        Future<?> running = runningTasks.get(task);
        return running != null && !running.isDone();
    }

    public void addRunningTask(PoolTask task, Future<?> future) {
        runningTasks.put(task, future);
    }
}
