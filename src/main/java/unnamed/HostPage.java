/*
 * Declares the contract of a hosted page: it takes LoadParams, keeps a set of PageCallback
 * listeners, exposes its Context, Activity and View, and can finish itself or open other pages.
 * Lifecycle and navigation contracts come in through LifecycleAware and Navigable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface HostPage extends LifecycleAware, Navigable {
    void setParams(LoadParams params);

    void refresh();

    void addCallback(PageCallback callback);

    void removeCallback(PageCallback callback);

    boolean containsCallback(PageCallback callback);

    void finish();

    boolean isAlive();

    String getTraceId();

    String getPageName();

    Context getContext();

    Activity getActivity();

    View getView();

    LoadParams getParams();

    PageNavigator getNavigator();

    /**
     * requestCode is supplied with the launch so a result can later be matched to this request.
     */
    void startPage(Class<? extends HostPage> pageClass, LoadParams params, int requestCode);

    void navigate(Navigable.NavOptions options, LoadParams params);
}
