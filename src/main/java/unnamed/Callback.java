package unnamed;

/**
 * The app-wide callback hub that ModuleFacade hands out; CallbackRegistry holds its listeners.
 */
public interface Callback {

    interface Listener {
    }

    interface AppStateListener extends Listener {
        void onAppBackground(Class<?> activityClass);

        void onAppStateChanged(Class<?> activityClass);

        void onAppForeground(Class<?> activityClass);
    }
}
