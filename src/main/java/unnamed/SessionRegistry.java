package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionRegistry implements Session {
    private static final SessionRegistry instance = new SessionRegistry();

    public final List<SessionListener> listeners = new CopyOnWriteArrayList<>();

    public static SessionRegistry getInstance() {
        return instance;
    }

    public void register(SessionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The app's AppContext is ready: each listener hears it. */
    public void onSessionReady(AppContext session) {
        for (SessionListener listener : listeners) {
            listener.onSessionReady(session);
        }
    }
}
