package unnamed;

/**
 * Writes a resource to the disk cache.
 */
public interface ResourceEncoder<Z> {
}
