package unnamed;

/**
 * A key of the image engine: load data, jobs and transformations are told apart by equals and
 * hashCode.
 */
public interface CacheKey {
}
