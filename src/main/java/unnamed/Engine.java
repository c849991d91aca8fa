package unnamed;

public final class Engine {
    /** Hands a decode its disk cache. */
    public interface DiskCacheProvider {
        DiskCache getDiskCache();
    }
}
