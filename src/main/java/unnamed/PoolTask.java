package unnamed;

/** A task for a TaskPool; the pool sets its listener before running it. */
public abstract class PoolTask implements Runnable {
    public Object listener;
}
