package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background threads: a shared pool, and one serial worker. */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final WorkerPool.Worker worker = new WorkerPool.Worker();

    public static ThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    /** The serial worker: its tasks run one at a time, in the order they were given. */
    public WorkerPool.Worker getExecutor() {
        return worker;
    }
}
