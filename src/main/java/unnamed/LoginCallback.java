package unnamed;

public interface LoginCallback {
    /** result is the mask or token asked for; null when it failed, and message tells why. */
    void onResult(String result, String message);
}
