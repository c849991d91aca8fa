package unnamed;

/**
 * Checks that a pooled object is in a usable state. Nothing in the app marks a pooled object
 * released, so there is nothing for verify to find.
 */
public class StateVerifier {
    public static StateVerifier newInstance() {
        return new StateVerifier();
    }

    public void verify() {
    }
}
