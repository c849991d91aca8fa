/*
 * Static holder that keeps the current PageContext through a weak reference and forwards callback
 * registration, binding and lookup to MapBridge. Because the reference is weak, getPage can return
 * null once the page is garbage-collected, even after setPage.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class MapContextHolder {
    public static WeakReference<PageContext> pageRef;

    public static void setPage(@Nullable PageContext page) {
        // A null page is ignored, so the earlier reference stays in place rather than being
        // cleared.
        if (page != null) {
            pageRef = new WeakReference<>(page);
        }
    }

    public static void registerCallback(HostPage callback) {
        MapBridge.register(callback);
    }

    @Nullable
    public static PageContext getPage() {
        // Null before setPage has ever been called with a non-null page.
        if (pageRef == null) {
            return null;
        }
        return pageRef.get();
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
