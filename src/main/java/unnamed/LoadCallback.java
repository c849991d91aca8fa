/*
 * Callback with two signals for a load: one for success and one for error, neither carrying data.
 */
package unnamed;

public interface LoadCallback {
    void onFinish();
    void onError();
}
