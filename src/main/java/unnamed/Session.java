package unnamed;

/**
 * The app's session, as ModuleFacade hands it out; SessionRegistry holds its listeners.
 */
public interface Session {

    interface SessionListener {
        void onSessionReady(AppContext session);
    }
}
