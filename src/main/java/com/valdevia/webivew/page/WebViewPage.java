/*
 * Shows the URL from the page's "url" parameter in a WebView. The parameters become WebPageData
 * before the base onCreate runs, and onCreateView makes the WebView and loads that URL. refresh
 * reads the parameters again and reloads. The WebView is resumed, paused and destroyed along with
 * the page.
 */
package com.valdevia.webivew.page;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valdevia.lifecycle.component.ComponentWebPage;

import unnamed.PageNavigator;
import unnamed.WebPageData;

/**
 * A web page, opened with the parameter "url", shown in a WebView.
 */
public class WebViewPage extends ComponentWebPage {
    private WebView webView;

    @Override
    public void onCreate() {
        pageData = new WebPageData(getParams());
        super.onCreate();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        webView = new WebView(getContext());
        webView.loadUrl(pageData.url);
        return webView;
    }

    public String getUrl() {
        return pageData.url;
    }

    /**
     * Loads the page again from its current parameters.
     */
    @Override
    public void refresh() {
        pageData = new WebPageData(getParams());
        // webView is only set in onCreateView, so refresh must come after the view exists.
        // AbstractBasePage calls refresh after it restores new parameters.
        webView.loadUrl(pageData.url);
    }

    @Override
    public void onResume() {
        webView.onResume();
        resume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        pause();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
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
        return PageNavigator.WEB_VIEW_PAGE;
    }
}
