package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class ScheduledTaskPoolTest {

    static class CountingTask extends PoolTask {
        final CountDownLatch runs;

        CountingTask(int expected) {
            runs = new CountDownLatch(expected);
        }

        @Override
        public void run() {
            runs.countDown();
        }
    }

    ScheduledTaskPool pool = ScheduledTaskPool.create(new PoolConfig(1));

    @After
    public void shutDown() {
        ((ScheduledThreadPoolExecutor) pool.executor).shutdownNow();
    }

    @Test
    public void runsTaskAtFixedRate() throws InterruptedException {
        pool.listener = new Object();
        CountingTask task = new CountingTask(3);
        pool.scheduleAtFixedRate(task, 0, 10, TimeUnit.MILLISECONDS);
        assertTrue(task.runs.await(2, TimeUnit.SECONDS));
        assertSame(pool.listener, task.listener);
        assertTrue(pool.runningTasks.containsKey(task));
    }

    @Test
    public void skippedTaskAndShutDownPoolRunNothing() throws InterruptedException {
        // Already scheduled (an hour away), so scheduling it again now is skipped.
        CountingTask task = new CountingTask(1);
        pool.scheduleAtFixedRate(task, 1, 1, TimeUnit.HOURS);
        pool.scheduleAtFixedRate(task, 0, 10, TimeUnit.MILLISECONDS);

        ((ScheduledThreadPoolExecutor) pool.executor).shutdown();
        CountingTask late = new CountingTask(1);
        pool.scheduleAtFixedRate(late, 0, 10, TimeUnit.MILLISECONDS);

        assertFalse(task.runs.await(100, TimeUnit.MILLISECONDS));
        assertEquals(1, late.runs.getCount());
        assertEquals(1, pool.runningTasks.size());
    }
}
