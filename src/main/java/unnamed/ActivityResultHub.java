/*
 * Holds one listener per activity in a WeakHashMap, so an entry leaves once its activity key is
 * collected. Registering again for the same activity replaces its listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands activity results to the listeners that activities registered.
 */
public class ActivityResultHub {
    public static final Map<Activity, Listener> listeners = new WeakHashMap<>();

    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static void register(Activity activity, Listener listener) {
        listeners.put(activity, listener);
    }

    public static void dispatchResult(int requestCode, int resultCode, Intent data) {
        // Every listener gets every result, whatever the request code. The array copy lets a
        // listener register while the loop runs.
        for (Listener listener : listeners.values().toArray(new Listener[0])) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
