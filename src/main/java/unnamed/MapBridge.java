package unnamed;

import android.content.res.Configuration;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Answers from the PageContext that MapContextHolder holds. It also keeps the map's callback page
 * and, weakly, the pages that hear configuration changes while covered and the pages' listeners.
 */
public final class MapBridge {
    private static WeakReference<HostPage> callback;
    private static final Set<HostPage> registered = Collections.newSetFromMap(new WeakHashMap<>());
    private static final WeakHashMap<HostPage, Listener> listeners = new WeakHashMap<>();

    private MapBridge() {
    }

    /**
     * The pages bottom to top, or null when no PageContext is held.
     */
    public static List<PageInfo> getPageStack() {
        PageContext context = MapContextHolder.getPageContext();
        return context == null ? null : context.stack.getScreens();
    }

    public static HostPage getPage(int index) {
        List<PageInfo> pages = getPageStack();
        if (pages == null || index < 0 || index >= pages.size()) {
            return null;
        }
        PageInfo page = pages.get(index);
        return page instanceof HostPage ? (HostPage) page : null;
    }

    public static HostPage getTopPage() {
        PageContext context = MapContextHolder.getPageContext();
        PageInfo top = context == null ? null : context.getTopPageInfo();
        return top instanceof HostPage ? (HostPage) top : null;
    }

    /**
     * The page also hears configuration changes while other pages cover it.
     */
    public static void register(HostPage page) {
        registered.add(page);
    }

    public static void setCallback(HostPage page) {
        callback = new WeakReference<>(page);
    }

    /**
     * Null once the callback page has been destroyed.
     */
    public static HostPage getCallback() {
        HostPage page = callback == null ? null : callback.get();
        return page != null && page.isAlive() ? page : null;
    }

    public static void bind(HostPage page, Options options) {
        setCallback(page);
        if (options.whenCovered) {
            register(page);
        }
    }

    public static void bindListener(HostPage page, Listener listener) {
        listeners.put(page, listener);
    }

    /**
     * Reaches the top page and the registered pages in the stack, bottom to top, each page before
     * its listener.
     */
    public static void onConfigurationChanged(Configuration config) {
        List<PageInfo> pages = getPageStack();
        if (pages == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            PageInfo page = pages.get(i);
            if (i < pages.size() - 1 && !registered.contains(page)) {
                continue;
            }
            if (page instanceof AbstractBasePage) {
                ((AbstractBasePage<?>) page).onConfigurationChanged(config);
            }
            Listener listener = listeners.get(page);
            if (listener != null) {
                listener.onConfigurationChanged(config);
            }
        }
    }
}
