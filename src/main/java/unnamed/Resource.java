package unnamed;

/**
 * A decoded image held by the engine.
 */
public interface Resource<Z> {
    Z get();

    /** Frees the image; it must not be used afterwards. */
    void recycle();
}
