package unnamed;

/**
 * Wraps what a callback threw, so it is not mistaken for a failure of the load itself.
 */
public class CallbackException extends RuntimeException {
    public CallbackException(Throwable cause) {
        super("An image load callback threw", cause);
    }
}
