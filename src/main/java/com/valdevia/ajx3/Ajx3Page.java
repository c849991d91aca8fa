package com.valdevia.ajx3;

import android.view.View;
import android.view.ViewGroup;

import com.valdevia.ajx3.views.AmapAjxView;
import com.valdevia.lifecycle.component.ComponentAjxPage;

import unnamed.AjxPageData;
import unnamed.MapHost;
import unnamed.PageNavigator;

/**
 * A page of the AJX engine, opened with the parameter "url".
 */
public class Ajx3Page extends ComponentAjxPage {
    private AmapAjxView ajxView;

    @Override
    public void onCreate() {
        pageData = new AjxPageData(getParams());
        super.onCreate();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        ajxView = new AmapAjxView(getContext());
        ajxView.setAjxListener(this);
        ajxView.load(pageData.url, this, this);
        return ajxView;
    }

    /**
     * The first render of a page is what the map screen waits for to drop its splash.
     */
    @Override
    public void onAjxFirstRender() {
        super.onAjxFirstRender();
        if (getActivity() instanceof MapHost) {
            ((MapHost) getActivity()).onAjxShow(ajxView.getAjxContext());
        }
    }

    public AmapAjxView getAjxView() {
        return ajxView;
    }

    /**
     * Loads the page again from its current parameters.
     */
    @Override
    public void refresh() {
        pageData = new AjxPageData(getParams());
        ajxView.load(pageData.url, this, this);
    }

    @Override
    public void onResume() {
        resume();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onDestroy() {
        ajxView.destroy();
        traceDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageId() {
        return pageData.url;
    }

    @Override
    public String getPageName() {
        return pageData.url;
    }

    @Override
    public PageNavigator getNavigator() {
        return PageNavigator.AJX3_PAGE;
    }
}
