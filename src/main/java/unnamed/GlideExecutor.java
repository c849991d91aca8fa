package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor of the image engine's decode jobs.
 */
public interface GlideExecutor extends Executor {
}
