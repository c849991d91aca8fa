/*
 * Drives a ResourceJob by hand through its three endings, recording each step in one shared log
 * whose order the asserts compare. The decode executor only logs and never runs its runnable, so
 * no decode happens, and each test delivers the outcome itself. The callback executors log and
 * then run inline, so every step lands in the log in call order. A pool of size one shows whether
 * the job was handed back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public class ResourceJobTest {
    public final List<String> log = new ArrayList<>();
    public final Pools.Pool<ResourceJob<?>> pool = new Pools.SimplePool<>(1);
    /**
     * The same executor fills all four executor slots, so start logs decode started once and
     * nothing actually runs.
     */
    public final GlideExecutor decodeExecutor = runnable -> log.add("decode started");
    public final JobListener jobListener = new JobListener() {
        @Override
        public void onJobComplete(ResourceJob<?> job, CacheKey key, EngineResource<?> resource) {
            log.add("complete " + key);
        }

        @Override
        public void onJobCancelled(ResourceJob<?> job, CacheKey key) {
            log.add("cancelled " + key);
        }
    };
    /**
     * ObjectKey k shows as k in the listener's log lines.
     */
    public final ResourceJob<String> job = new ResourceJob<String>(decodeExecutor, decodeExecutor, decodeExecutor,
            decodeExecutor, jobListener, (key, resource) -> log.add("released"), pool)
            .init(new ObjectKey("k"), false, false, false, false);
    public final DecodeJob<String> decodeJob = new DecodeJob<>(new DecodeHelper<>(), job);

    public Executor executor(String name) {
        return runnable -> {
            log.add("on " + name);
            runnable.run();
        };
    }

    public RequestCallback callback(String name) {
        return new RequestCallback() {
            @Override
            public void onResourceReady(Resource<?> resource, RequestParams dataSource, boolean isAlternate) {
                log.add(name + " got " + resource.get());
            }

            @Override
            public void onLoadFailed(LoadException e) {
                log.add(name + " failed " + e.getMessage());
            }

            @Override
            public Object getLock() {
                return this;
            }
        };
    }

    public Resource<String> resource(String value) {
        return new Resource<String>() {
            @Override
            public String get() {
                return value;
            }

            @Override
            public void recycle() {
                log.add("recycled " + value);
            }
        };
    }

    @Test
    public void oneOutcomeReachesEveryCallbackOnItsExecutorThenJobGoesBackToPool() {
        job.addCallback(callback("a"), executor("a"));
        job.addCallback(callback("b"), executor("b"));
        job.start(decodeJob);
        // The job listener is expected to hear of completion before any callback, and callbacks
        // are served in the order added, each through its own executor.
        job.onResourceReady(resource("image"), RequestParams.SOURCE, false);

        assertEquals(Arrays.asList("decode started", "complete k", "on a", "a got image", "on b", "b got image"), log);
        // Once every callback is served, the job goes back to the pool, so the next acquire
        // returns the same object.
        assertSame(job, pool.acquire());
    }

    @Test
    public void removedCallbackGetsNothing() {
        RequestCallback a = callback("a");
        job.addCallback(a, executor("a"));
        job.addCallback(callback("b"), executor("b"));
        job.start(decodeJob);
        job.removeCallback(a);
        // A failure reaches the listener through onJobComplete too, logged as complete k. Only b,
        // which is still attached, is told of it.
        job.onException(new LoadException("broken", null));

        assertEquals(Arrays.asList("decode started", "complete k", "on b", "b failed broken"), log);
    }

    @Test
    public void losingLastCallbackCancelsAndLateResultIsRecycled() {
        RequestCallback a = callback("a");
        job.addCallback(a, executor("a"));
        job.start(decodeJob);
        // Removing the only callback cancels the decode and tells the listener cancelled, with no
        // complete.
        job.removeCallback(a);
        assertTrue(decodeJob.isCancelled);

        // A result arriving after cancellation is recycled instead of delivered, and the job still
        // returns to the pool.
        job.onResourceReady(resource("late"), RequestParams.SOURCE, false);
        assertEquals(Arrays.asList("decode started", "cancelled k", "recycled late"), log);
        assertSame(job, pool.acquire());
    }
}
