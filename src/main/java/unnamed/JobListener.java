package unnamed;

import androidx.annotation.Nullable;

/**
 * Told when a ResourceJob ends: with its resource, null on failure, or cancelled.
 */
public interface JobListener {
    void onJobComplete(ResourceJob<?> job, CacheKey key, @Nullable EngineResource<?> resource);

    void onJobCancelled(ResourceJob<?> job, CacheKey key);
}
