package unnamed;

/**
 * An ImageLoader load failed; the cause is the engine's LoadException.
 */
public class ImageLoadException extends Exception {
    public ImageLoadException(Throwable cause) {
        super(cause);
    }
}
