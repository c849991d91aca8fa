package unnamed;

/**
 * What an update check found: the number of bundles to download and their total size, the
 * download's progress, and status (the number of bundles queued, 0 when none).
 */
public class UpdateResult {
    public int status;
    public int count;
    public long totalSize;
    public long loaded;
    public long total;

    public UpdateResult() {
    }

    public UpdateResult(int count, long totalSize) {
        this.count = count;
        this.totalSize = totalSize;
    }
}
