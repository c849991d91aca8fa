package unnamed;

/**
 * An exception that carries a numeric error code beside its message.
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
