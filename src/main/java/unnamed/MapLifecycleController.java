package unnamed;

/**
 * Follows the map's lifecycle beside the main screen's.
 */
public class MapLifecycleController {
    public String state = "created";

    public void onStart() {
        state = "started";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onStop() {
        state = "stopped";
    }
}
