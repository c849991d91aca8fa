/*
 * Contract for a page that joins lifecycle and navigation roles. It is configured with LoadParams,
 * keeps PageCallbacks that can be added, removed and tested, exposes its Context, Activity and
 * View, and opens other pages.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface HostPage extends LifecycleAware, Navigable {
    void setParams(LoadParams paramLoadParams);

    void refresh();

    void addCallback(PageCallback paramPageCallback);

    void removeCallback(PageCallback paramPageCallback);

    boolean containsCallback(PageCallback paramPageCallback);

    void finish();

    boolean isAlive();

    String getTraceId();

    String getPageName();

    Context getContext();

    Activity getActivity();

    View getView();

    LoadParams getParams();

    PageNavigator getNavigator();

    void startPage(Class<? extends HostPage> paramClass, LoadParams paramLoadParams, int paramInt);

    void navigate(Navigable.NavOptions paramNavOptions, LoadParams paramLoadParams);
}
