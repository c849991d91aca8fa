package unnamed;

public final class MapEntryDescriptor {
    /**
     * Describes the key and value of a map field's entries.
     */
    public static class Metadata<K, V> {
    }
}
