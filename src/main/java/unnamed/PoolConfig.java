package unnamed;

import java.util.concurrent.ThreadFactory;

/** A pool's core thread count; it also makes the pool's threads. */
public class PoolConfig implements ThreadFactory {
    public final int corePoolSize;

    public PoolConfig(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
