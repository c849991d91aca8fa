package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Coordinates one decode for a key and delivers its single outcome, a resource or an exception, to
 * every registered callback on that callback's own executor. Instances are pooled: init prepares
 * one, and release resets it and hands it back to the pool.
 */
public class ResourceJob<R> implements ObjectPools.Poolable, DecodeJob.ResourceCallback<R> {

    public static final ResourceFactory DEFAULT_FACTORY = new ResourceFactory();

    public final EngineResource.ResourceListener resourceListener;

    public final Pools.Pool<ResourceJob<?>> pool;

    public final ResourceFactory factory;

    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor animationExecutor;
    public final GlideExecutor unlimitedExecutor;

    public final JobListener jobListener;

    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    /**
     * Pending deliveries plus the notifying thread's own hold. When it falls back to 0 the job
     * releases itself and the engine resource.
     */
    public final AtomicInteger activeCount = new AtomicInteger();


    public boolean isLoadedFromAlternateCacheKey;

    public boolean isMemoryCacheable;

    public boolean useUnlimitedPool;

    public boolean useAnimationPool;

    public boolean onlyRetrieveFromCache;

    public LoadException exception;
    public boolean hasException;
    public boolean hasResource;
    public Resource<?> resource;

    public EngineResource<?> engineResource;
    public DecodeJob<R> decodeJob;
    public RequestParams dataSource;

    /**
     * Volatile because cancel reads and writes it without holding this job's lock.
     */
    public volatile boolean isCancelled;

    public final CallbackList callbacks = new CallbackList();
    public CacheKey key;

    @VisibleForTesting
    public ResourceJob(
            GlideExecutor diskCacheExecutor,
            GlideExecutor sourceExecutor,
            GlideExecutor animationExecutor,
            GlideExecutor unlimitedExecutor,
            JobListener jobListener,
            EngineResource.ResourceListener resourceListener,
            Pools.Pool<ResourceJob<?>> pool,
            ResourceFactory factory) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.animationExecutor = animationExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
        this.factory = factory;
    }

    public ResourceJob(
            GlideExecutor diskCacheExecutor,
            GlideExecutor sourceExecutor,
            GlideExecutor animationExecutor,
            GlideExecutor unlimitedExecutor,
            JobListener jobListener,
            EngineResource.ResourceListener resourceListener,
            Pools.Pool<ResourceJob<?>> pool) {
        this(
                diskCacheExecutor,
                sourceExecutor,
                animationExecutor,
                unlimitedExecutor,
                jobListener,
                resourceListener,
                pool,
                DEFAULT_FACTORY);
    }

    /**
     * Rescheduled work always goes to the source-side executor, never the disk cache one.
     */
    @Override
    public void reschedule(DecodeJob<?> decodeJob) {
        getActiveSourceExecutor().execute(decodeJob);
    }


    /**
     * No-op once the job has an outcome or was already cancelled. A result arriving after
     * cancellation is recycled and the job released instead of delivered.
     */
    public void cancel() {
        if (isDone()) {
            return;
        }

        isCancelled = true;
        decodeJob.cancel();

        jobListener.onJobCancelled(this, key);
    }

    /**
     * Written under the lock so the notify step, which rereads these fields under the same lock,
     * sees them.
     */
    @Override
    public void onResourceReady(Resource<R> resource, RequestParams dataSource, boolean isLoadedFromAlternateCacheKey) {
        synchronized (this) {
            this.resource = resource;
            this.dataSource = dataSource;
            this.isLoadedFromAlternateCacheKey = isLoadedFromAlternateCacheKey;
        }
        notifyCallbacksOfResourceReady();
    }

    @Override
    public void onException(LoadException exception) {
        synchronized (this) {
            this.exception = exception;
        }
        notifyCallbacksOfException();
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }

    /**
     * Marks the job failed and posts one failure notice per callback. A cancelled job is released
     * instead. A second failure, or a failure with no callbacks, throws IllegalStateException.
     */
    public void notifyCallbacksOfException() {
        final CacheKey localKey;
        final CallbackList localCallbacks;
        synchronized (this) {
            stateVerifier.verify();
            if (isCancelled) {
                release();
                return;
            }
            if (callbacks.isEmpty()) {
                throw new IllegalStateException("Received an exception without any callbacks to notify");
            }
            if (hasException) {
                throw new IllegalStateException("Already failed once");
            }

            hasException = true;

            localKey = key;
            // Snapshot, so callbacks added or removed while notices are posted don't change this
            // loop.
            localCallbacks = callbacks.copy();

            // One count per callback plus one held by this thread until the loop ends, so the job
            // can't be released mid-loop. With 3 callbacks the count becomes 4. No engine resource
            // exists on this path, so nothing is acquired.
            incrementPendingCallbacks(localCallbacks.size() + 1);
        }
        jobListener.onJobComplete(this, localKey, null);

        for (final CallbackEntry entry : localCallbacks) {
            entry.executor.execute(new ExceptionNotifyRunnable(entry.callback));
        }
        // Drops this thread's own hold taken above.
        decrementPendingCallbacks();
    }

    /**
     * Wraps the decoded resource and posts one ready notice per callback. If the job was cancelled
     * meanwhile, the raw resource is recycled and the job released.
     */
    public void notifyCallbacksOfResourceReady() {
        final CallbackList localCallbacks;
        final CacheKey localKey;
        final EngineResource<?> localResource;
        synchronized (this) {
            stateVerifier.verify();
            if (isCancelled) {
                resource.recycle();
                release();
                return;
            }
            if (callbacks.isEmpty()) {
                throw new IllegalStateException("Received a resource without any callbacks to notify");
            }
            if (hasResource) {
                throw new IllegalStateException("Already have resource");
            }

            // Built before the count is raised so incrementPendingCallbacks finds it and acquires
            // it once.
            engineResource = factory.build(resource, isMemoryCacheable, key, resourceListener);

            hasResource = true;

            // Keep the resource acquired while the callbacks below run.
            localCallbacks = callbacks.copy();
            incrementPendingCallbacks(localCallbacks.size() + 1);
            localKey = key;
            localResource = engineResource;
        }

        jobListener.onJobComplete(this, localKey, localResource);

        for (final CallbackEntry entry : localCallbacks) {
            entry.executor.execute(new ResourceReadyRunnable(entry.callback));
        }
        decrementPendingCallbacks();
    }

    public boolean isOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    /**
     * Decodes served from the disk cache start on the disk cache executor; all others start on the
     * source-side executor.
     */
    public synchronized void start(DecodeJob<R> decodeJob) {
        this.decodeJob = decodeJob;
        GlideExecutor executor =
                decodeJob.willDecodeFromCache() ? diskCacheExecutor : getActiveSourceExecutor();
        executor.execute(decodeJob);
    }

    /**
     * The animation pool wins over the unlimited pool, which wins over the default source pool.
     */
    public final GlideExecutor getActiveSourceExecutor() {
        return useAnimationPool
                ? animationExecutor
                : (useUnlimitedPool ? unlimitedExecutor : sourceExecutor);
    }

    /**
     * A callback added after the outcome is known is notified at once and gets its own pending
     * count. Before any outcome, adding to a cancelled job fails the precondition.
     */
    public synchronized void addCallback(final RequestCallback cb, Executor callbackExecutor) {
        stateVerifier.verify();
        callbacks.add(cb, callbackExecutor);

        if (hasResource) {
            incrementPendingCallbacks(1);
            callbackExecutor.execute(new ResourceReadyRunnable(cb));
        } else if (hasException) {
            incrementPendingCallbacks(1);
            callbackExecutor.execute(new ExceptionNotifyRunnable(cb));
        } else {
            Preconditions.checkArgument(!isCancelled, "Cannot add callbacks to a cancelled EngineJob");
        }
    }

    /**
     * Any throwable from the callback is rethrown wrapped in CallbackException.
     */
    @GuardedBy("this")
    public void notifyCallbackOfResource(RequestCallback cb) {
        try {
            cb.onResourceReady(engineResource, dataSource, isLoadedFromAlternateCacheKey);
        } catch (Throwable t) {
            throw new CallbackException(t);
        }
    }

    @GuardedBy("this")
    public void notifyCallbackOfException(RequestCallback cb) {
        try {
            cb.onLoadFailed(exception);
        } catch (Throwable t) {
            throw new CallbackException(t);
        }
    }

    /**
     * Valid only once the job is done. The resource is acquired only on the 0 to non-zero step, so
     * one acquire covers all pending deliveries.
     */
    public synchronized void incrementPendingCallbacks(int count) {
        Preconditions.checkArgument(isDone(), "Not yet complete!");
        if (activeCount.getAndAdd(count) == 0 && engineResource != null) {
            engineResource.acquire();
        }
    }

    /**
     * The last decrement releases the job, then releases the engine resource after this method's
     * synchronized block.
     */
    public void decrementPendingCallbacks() {
        EngineResource<?> resourceToRelease = null;
        synchronized (this) {
            stateVerifier.verify();
            Preconditions.checkArgument(isDone(), "Not yet complete!");
            int decremented = activeCount.decrementAndGet();
            Preconditions.checkArgument(decremented >= 0, "Can't decrement below 0");
            if (decremented == 0) {
                // Captured before release() nulls the field.
                resourceToRelease = engineResource;
                release();
            }
        }

        if (resourceToRelease != null) {
            resourceToRelease.release();
        }
    }


    /**
     * Resets every per-request field and returns the job to the pool, so nothing may use it
     * afterwards. key is null before init and after release, so a second release throws
     * IllegalArgumentException.
     */
    public final synchronized void release() {
        if (key == null) {
            throw new IllegalArgumentException();
        }
        callbacks.clear();
        key = null;
        engineResource = null;
        resource = null;
        hasException = false;
        isCancelled = false;
        hasResource = false;
        isLoadedFromAlternateCacheKey = false;
        decodeJob.release(false);
        decodeJob = null;
        exception = null;
        dataSource = null;
        pool.release(this);
    }


    /**
     * Removing the last callback cancels a job that has no outcome yet. With an outcome and no
     * pending deliveries, the job is released here, since no later decrement will do it.
     */
    public synchronized void removeCallback(RequestCallback cb) {
        stateVerifier.verify();
        callbacks.remove(cb);
        if (callbacks.isEmpty()) {
            cancel();

            if ((hasResource || hasException) && activeCount.get() == 0) {
                release();
            }
        }
    }

    /**
     * Once true, stays true until release clears the flags.
     */
    public final boolean isDone() {
        return hasException || hasResource || isCancelled;
    }

    public class ExceptionNotifyRunnable implements Runnable {

        public final RequestCallback callback;

        public ExceptionNotifyRunnable(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Take the callback's lock before this job's lock.
            synchronized (callback.getLock()) {
                // A callback removed before this runs is skipped, but its pending count is still
                // dropped.
                synchronized (ResourceJob.this) {
                    if (callbacks.contains(callback)) {
                        notifyCallbackOfException(callback);
                    }
                    decrementPendingCallbacks();
                }
            }
        }
    }

    /**
     * Each successful delivery takes its own acquire and then removes its callback. When it
     * removes the last one, cancel is a no-op because the job is done. Release is left to the
     * decrement below, since this runnable still holds a count.
     */
    public class ResourceReadyRunnable implements Runnable {
        public final RequestCallback callback;

        public ResourceReadyRunnable(RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Take the callback's lock before this job's lock.
            synchronized (callback.getLock()) {
                synchronized (ResourceJob.this) {
                    if (callbacks.contains(callback)) {
                        // Acquire for this particular callback.
                        engineResource.acquire();
                        notifyCallbackOfResource(callback);
                        removeCallback(callback);
                    }
                    decrementPendingCallbacks();
                }
            }
        }
    }

    @VisibleForTesting
    public static class ResourceFactory {
        public <R> EngineResource<R> build(
                Resource<R> resource,
                boolean isMemoryCacheable,
                CacheKey key,
                EngineResource.ResourceListener listener) {
            return new EngineResource<>(resource, isMemoryCacheable, true, key, listener);
        }
    }

    /**
     * Equality uses the callback only, so a lookup with any executor matches.
     */
    public static final class CallbackEntry {
        public final RequestCallback callback;
        public final Executor executor;

        public CallbackEntry(RequestCallback callback, Executor executor) {
            this.callback = callback;
            this.executor = executor;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CallbackEntry) {
                CallbackEntry other = (CallbackEntry) o;
                return callback.equals(other.callback);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return callback.hashCode();
        }
    }

    public static final class CallbackList implements Iterable<CallbackEntry> {
        public final List<CallbackEntry> entries;

        public CallbackList() {
            this(new ArrayList<CallbackEntry>(2));
        }

        public CallbackList(List<CallbackEntry> entries) {
            this.entries = entries;
        }

        /**
         * The direct executor only fills the slot; equals ignores it.
         */
        public static CallbackEntry toCallbackEntry(RequestCallback cb) {
            return new CallbackEntry(cb, ExecutorUtils.directExecutor());
        }

        public void add(RequestCallback cb, Executor executor) {
            entries.add(new CallbackEntry(cb, executor));
        }

        public void remove(RequestCallback cb) {
            entries.remove(toCallbackEntry(cb));
        }

        public boolean contains(RequestCallback cb) {
            return entries.contains(toCallbackEntry(cb));
        }

        public boolean isEmpty() {
            return entries.isEmpty();
        }

        public void clear() {
            entries.clear();
        }

        public int size() {
            return entries.size();
        }

        /**
         * Copies the list only; the entries themselves are shared.
         */
        public CallbackList copy() {
            return new CallbackList(new ArrayList<>(entries));
        }

        @NonNull
        @Override
        public Iterator<CallbackEntry> iterator() {
            return entries.iterator();
        }
    }

    /**
     * Must run before start or release, since release throws while key is null.
     */
    @VisibleForTesting
    public synchronized ResourceJob<R> init(
            CacheKey key,
            boolean isMemoryCacheable,
            boolean useAnimationPool,
            boolean useUnlimitedSourceGeneratorPool,
            boolean onlyRetrieveFromCache) {
        this.key = key;
        this.isMemoryCacheable = isMemoryCacheable;
        this.useAnimationPool = useAnimationPool;
        this.useUnlimitedPool = useUnlimitedSourceGeneratorPool;
        this.onlyRetrieveFromCache = onlyRetrieveFromCache;
        return this;
    }
}
