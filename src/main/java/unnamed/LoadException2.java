package unnamed;

/**
 * An ImageLoader load failed; the cause is the engine's LoadException.
 */
public class LoadException2 extends Exception {
    public LoadException2(Throwable cause) {
        super(cause);
    }
}
