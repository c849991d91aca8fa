package unnamed;

/** A bundle of a rollback: the version it has now, and the one it goes back to (null: none). */
public class BundlePair {
    public String bundleName;
    public BundleUpdateItem current;
    public BundleUpdateItem previous;
}
