package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorUtils {
    public static final Executor DIRECT = Runnable::run;

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
