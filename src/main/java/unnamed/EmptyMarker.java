package unnamed;

/**
 * An encoded message's bytes; EMPTY holds none.
 */
public final class EmptyMarker {
    public static final EmptyMarker EMPTY = new EmptyMarker(new byte[0]);

    public final byte[] bytes;

    public EmptyMarker(byte[] bytes) {
        this.bytes = bytes;
    }
}
