package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerPool {

    /** Runs its tasks one at a time on its own thread. */
    public static class Worker {
        private final ExecutorService thread = Executors.newSingleThreadExecutor();

        public void execute(Runnable task) {
            thread.execute(task);
        }
    }
}
