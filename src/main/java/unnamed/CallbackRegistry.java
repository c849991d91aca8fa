/*
 * A process-wide listener list that passes app foreground and background changes on to the
 * listeners implementing AppStateListener. Registration skips a listener already present, and
 * dispatch walks a snapshot of the list, so listeners can register or unregister while it runs.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry implements Callback {
    private static final CallbackRegistry instance = new CallbackRegistry();

    /**
     * Each iteration sees a copy-on-write snapshot, so a listener that removes itself during
     * dispatch causes no ConcurrentModificationException.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void register(Listener listener) {
        // Registering an equal listener a second time does nothing, so it is never called twice
        // for one change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the app-state listeners that the app went to the background or came back, with the
     * class of the activity that made the change.
     */
    public void dispatchAppState(Class<?> activityClass, boolean background) {
        for (Listener listener : listeners) {
            if (listener instanceof AppStateListener) {
                AppStateListener stateListener = (AppStateListener) listener;
                // For every change, onAppStateChanged comes first, then exactly one of
                // onAppBackground or onAppForeground.
                stateListener.onAppStateChanged(activityClass);
                if (background) {
                    stateListener.onAppBackground(activityClass);
                } else {
                    stateListener.onAppForeground(activityClass);
                }
            }
        }
    }
}
