package unnamed;

/**
 * A load of the image engine failed; the cause tells why, or is null for a cancelled load.
 */
public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
