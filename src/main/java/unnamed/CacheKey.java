package unnamed;

/**
 * A key of the image engine: load data, jobs and transformations are told apart by equals and
 * hashCode. Its constants are keys too: the names of the cache stores that CacheProvider opens.
 */
public interface CacheKey {
    CacheKey save_mult_cp = new ObjectKey("save_mult_cp");
    CacheKey monitor_collect_data = new ObjectKey("monitor_collect_data");
}
