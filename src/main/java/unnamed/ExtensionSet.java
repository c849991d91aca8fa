package unnamed;

/**
 * The extension fields of one message, keyed by their descriptors.
 */
public final class ExtensionSet<T extends ExtensionSet.Descriptor<T>> {
    public interface Descriptor<T extends Descriptor<T>> {
    }
}
