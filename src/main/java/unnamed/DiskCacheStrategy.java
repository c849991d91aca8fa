package unnamed;

/**
 * Which data and resources a load puts into the disk cache.
 */
public interface DiskCacheStrategy {
}
