package com.valdevia.pages.fragmentcontainer.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.HostPage;
import unnamed.LoadParams;
import unnamed.Navigable;
import unnamed.Operation;
import unnamed.PageCallback;
import unnamed.PageContext;
import unnamed.PageInfo;
import unnamed.PageLauncher;
import unnamed.Request;
import unnamed.SavedState;

/**
 * The app's page: a ScreenStack page of a PageContext, with its parameters, its view and T, the
 * data the page reads from its parameters. attach() runs onCreate() and then onAttach().
 */
public abstract class AbstractBasePage<T> extends PageInfo implements HostPage {
    public T pageData;
    private LoadParams params;
    private Context context;
    private PageContext pageContext;
    private View view;
    private boolean alive;
    private final ArrayList<PageCallback> callbacks = new ArrayList<>();

    @Override
    public void attach(LoadParams arguments, Context context, LayoutInflater inflater, Object host) {
        this.params = arguments == null ? new LoadParams() : arguments;
        this.context = context;
        this.pageContext = (PageContext) host;
        this.alive = true;
        onCreate();
        onAttach(context);
    }

    public void onCreate() {
    }

    public void onAttach(Context context) {
    }

    @Override
    public View createView(ViewGroup parent) {
        view = onCreateView(parent);
        return view;
    }

    protected abstract View onCreateView(ViewGroup parent);

    public abstract String getTraceTag();

    /**
     * Parameters a navigation brought the page back with replace its own, and the page refreshes.
     */
    @Override
    public void restoreInstanceState(SavedState state) {
        if (state.params != null) {
            setParams(state.params);
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        alive = false;
    }

    /**
     * The result goes to the callbacks added to this page.
     */
    @Override
    public void dispatchResult(int requestCode, int resultCode, SavedState data) {
        for (PageCallback callback : new ArrayList<>(callbacks)) {
            callback.onResult(requestCode, resultCode, data == null ? null : data.params);
        }
    }

    /**
     * Closes the page when a page lies under it.
     */
    @Override
    public boolean onBackPressed() {
        if (pageContext.stack.getScreens().size() < 2) {
            return false;
        }
        finish();
        return true;
    }

    /**
     * An activity result the host passes to the top page: it reaches the page's callbacks as a page
     * result does, with the result intent under "intent".
     */
    public void onPageResult(int requestCode, int resultCode, Intent data) {
        LoadParams params = new LoadParams();
        params.putObject("intent", data);
        for (PageCallback callback : new ArrayList<>(callbacks)) {
            callback.onResult(requestCode, resultCode, params);
        }
    }

    public void onPageWindowFocusChanged(boolean hasFocus) {
    }

    public boolean onPageKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onConfigurationChanged(Configuration config) {
        if (view != null) {
            view.dispatchConfigurationChanged(config);
        }
    }

    @Override
    public void setParams(LoadParams params) {
        this.params = params;
    }

    @Override
    public LoadParams getParams() {
        return params;
    }

    @Override
    public void addCallback(PageCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(PageCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean containsCallback(PageCallback callback) {
        return callbacks.contains(callback);
    }

    @Override
    public void finish() {
        Request request = new Request(this);
        request.animate = true;
        pageContext.stack.enqueueRequest(request);
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Activity getActivity() {
        return pageContext.activity;
    }

    @Override
    public View getView() {
        return view;
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    /**
     * A request code of 0 or more sends the opened page's result back to this page.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void startPage(Class<? extends HostPage> pageClass, LoadParams params, int requestCode) {
        PageLauncher.open(pageContext, (Class<? extends PageInfo>) (Class<?>) pageClass, params, this, requestCode);
    }

    @Override
    public void navigate(Navigable.NavOptions options, LoadParams params) {
        if (options == Navigable.NavOptions.OK) {
            pageContext.stack.postResult(this, Activity.RESULT_OK, new SavedState(params));
            return;
        }
        Operation operation = new Operation(options == Navigable.NavOptions.BACK_TO ? 4 : 2, getClass());
        operation.savedState = new SavedState(params);
        if (options == Navigable.NavOptions.BACK_TO) {
            // Flag 4 goes back to the first page of the class at or below this depth from the top.
            operation.targetClass = getClass();
            operation.index = pageContext.stack.getScreens().size() - pageContext.stack.getScreens().indexOf(this);
        }
        operation.animate = true;
        pageContext.stack.enqueueOperation(operation);
    }
}
