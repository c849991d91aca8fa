/*
 * Receives an event as an integer type plus message and extra strings.
 */
package unnamed;

public interface EventCallback {
    void onEvent(int type, String message, String extra);
}
