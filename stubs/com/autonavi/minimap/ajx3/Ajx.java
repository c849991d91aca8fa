// Stands in for the AJX page engine's entry (com.autonavi.minimap.ajx3.Ajx): it shows a page url as text,
// keeps the image loaders, switches the base bundle and keeps the last module message.
package com.autonavi.minimap.ajx3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.context.IAjxTimelineListener;
import com.autonavi.minimap.ajx3.context.IJsPage;
import com.autonavi.minimap.ajx3.core.JsContextRef;
import com.autonavi.minimap.ajx3.loader.AbstractAjxLoader;

import java.util.HashMap;
import java.util.Map;

public class Ajx {
    private static final Ajx instance = new Ajx();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, AbstractAjxLoader> loaders = new HashMap<>();
    private int loadCount;
    private boolean stopped;
    /** The last message posted to the JS modules: its name and its data. */
    public String lastModuleMessage;
    public String lastModuleData;

    public static Ajx getInstance() {
        return instance;
    }

    /**
     * Loads the page at url into a view that shows the url. The timeline runs later on the main
     * thread, unless the page is destroyed first: run-state init (0 for the engine's first page,
     * 1 after), run JS, ready with the load time in ms, first render, full event.
     */
    public IAjxContext loadPage(Context context, String url, IJsPage page, IAjxTimelineListener timeline) {
        TextView view = new TextView(context);
        view.setText(url);
        long start = SystemClock.uptimeMillis();
        int runState = loadCount++ == 0 ? 0 : 1;
        PageContext pageContext = new PageContext(url, view, page);
        handler.post(() -> {
            if (pageContext.destroyed || stopped) {
                return;
            }
            timeline.onAjxRunStateInit(runState);
            timeline.onAjxRunJs();
            timeline.onAjxReady(SystemClock.uptimeMillis() - start);
            timeline.onAjxFirstRender();
            timeline.onAjxFullEvent();
        });
        return pageContext;
    }

    /**
     * The engine loads images whose url begins with prefix through loader.
     */
    public void registerLoader(String prefix, AbstractAjxLoader loader) {
        loaders.put(prefix, loader);
    }

    public AbstractAjxLoader getLoader(String prefix) {
        return loaders.get(prefix);
    }

    /**
     * Stops the engine's JS service of that name: the pages it loads from then on run no
     * timeline.
     */
    public void stopService(String serviceName) {
        stopped = true;
    }

    /**
     * Switches the engine to the base the listener gives (its file layer then reads from it), and
     * tells the listener.
     */
    public void changeBaseAjx(OnBaseAjxChangeListener listener) {
        AjxFileInfo.base = listener.getBaseAjx();
        listener.onAjxChanged();
    }

    /** Posts a message to the JS modules listening on that name; the engine keeps the last one. */
    public void postModuleMessageToAjx(String name, String data) {
        lastModuleMessage = name;
        lastModuleData = data;
    }

    public interface OnBaseAjxChangeListener {
        AjxFileInfo getBaseAjx();

        void onAjxChanged();
    }

    private static class PageContext implements IAjxContext {
        private final String url;
        private final View view;
        private final IJsPage page;
        private boolean destroyed;

        PageContext(String url, View view, IJsPage page) {
            this.url = url;
            this.view = view;
            this.page = page;
        }

        @Override
        public String getJsPath() {
            return url;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public JsContextRef getJsContext() {
            return new JsContextRef(view);
        }

        @Override
        public void destroy() {
            if (!destroyed) {
                destroyed = true;
                page.onAjxDestroy();
            }
        }
    }
}
