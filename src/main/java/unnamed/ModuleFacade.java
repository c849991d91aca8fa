/*
 * Static entry points that forward to the CallbackRegistry and SessionRegistry singletons. The add
 * and remove methods drop null listeners before they reach a registry, and the getters return the
 * registries typed as Callback and Session.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>回调与会话监听的静态入口</p>
 */
public class ModuleFacade {

    @NonNull
    public static Callback getCallback() {
        return CallbackRegistry.getInstance();
    }

    public static void addCallback(@Nullable Callback.Listener listener) {
        if (null == listener) {
            return;
        }
        CallbackRegistry.getInstance().register(listener);
    }

    public static void removeCallback(@Nullable Callback.Listener listener) {
        if (null == listener) {
            return;
        }
        CallbackRegistry.getInstance().unregister(listener);
    }

    public static void addSessionListener(@Nullable Session.SessionListener listener) {
        if (null == listener) {
            return;
        }
        SessionRegistry.getInstance().register(listener);
    }

    @NonNull
    public static Session getSession() {
        return SessionRegistry.getInstance();
    }
}
