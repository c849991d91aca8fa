package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry implements Callback {
    private static final CallbackRegistry instance = new CallbackRegistry();

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }
}
