package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds the page context only weakly, so the holder does not keep it alive. Every callback method
 * delegates to MapBridge.
 */
public class MapContextHolder {
    public static WeakReference<PageContext> pageContextRef;

    /**
     * A null page context is ignored, so the previous reference stays.
     */
    public static void setPageContext(@Nullable PageContext pageContext) {
        if (pageContext != null) {
            pageContextRef = new WeakReference<>(pageContext);
        }
    }

    public static void registerCallback(HostPage callback) {
        MapBridge.register(callback);
    }

    @Nullable
    public static PageContext getPageContext() {
        // Returns null before any page context has been set, or after it has been collected.
        if (pageContextRef == null) {
            return null;
        }
        return pageContextRef.get();
    }

    @Deprecated
    @Nullable
    public static HostPage getCallback() {
        return MapBridge.getCallback();
    }


    public static void setCallback(HostPage callback) {
        MapBridge.setCallback(callback);
    }

    public static void bindCallback(HostPage callback, Options options) {
        MapBridge.bind(callback, options);
    }

    public static void bindListener(HostPage page, Listener listener) {
        MapBridge.bindListener(page, listener);
    }
}
