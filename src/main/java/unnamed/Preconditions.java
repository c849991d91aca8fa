/*
 * Throws IllegalArgumentException with the given message whenever the checked expression is false.
 */
package unnamed;

public final class Preconditions {
    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
