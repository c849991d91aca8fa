package unnamed;

/**
 * The image engine's disk cache.
 */
public interface DiskCache {
}
