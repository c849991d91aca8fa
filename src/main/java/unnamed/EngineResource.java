/*
 * Wraps a decoded resource with a holder count guarded by the object's monitor. acquire raises the
 * count, and release lowers it and, at zero, passes the key and this wrapper to the listener. get
 * reads straight through, and recycle reaches the inner resource only when it is marked
 * recyclable.
 */
package unnamed;

/**
 * Counts the holders of a decoded resource; when the last one releases it, the listener gets it
 * back.
 */
public class EngineResource<Z> implements Resource<Z> {

    public interface ResourceListener {
        void onResourceReleased(CacheKey key, EngineResource<?> resource);
    }

    public final Resource<Z> resource;
    public final boolean isRecyclable;
    public final CacheKey key;
    public final ResourceListener listener;
    public int acquired;

    public EngineResource(Resource<Z> resource, boolean isMemoryCacheable, boolean isRecyclable, CacheKey key,
            ResourceListener listener) {
        this.resource = resource;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        acquired++;
    }

    public void release() {
        synchronized (this) {
            // Releasing with no holder throws, so the count never goes negative.
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a resource that is not acquired");
            }
            // For example, after two acquires the first release leaves 1 and returns; the second
            // release reaches 0 and goes on to notify the listener.
            if (--acquired > 0) {
                return;
            }
        }
        // The listener is called after the monitor is released, so it can take other locks without
        // holding this one.
        listener.onResourceReleased(key, this);
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public void recycle() {
        if (isRecyclable) {
            resource.recycle();
        }
    }
}
