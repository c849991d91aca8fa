package com.valdevia.webivew.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.autonavi.minimap.common.R;
import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.lifecycle.component.ComponentWebPage;

import unnamed.JsActionContext;
import unnamed.PageNavigator;
import unnamed.WebPageData;

/**
 * A web page, opened with the parameter "url", shown in a WebView whose JS reaches the app through
 * a JavaScriptMethods, under a title bar with one button that the JS can configure.
 */
public class WebViewPage extends ComponentWebPage implements JsActionContext {
    private WebView webView;

    @Override
    public void onCreate() {
        pageData = new WebPageData(getParams());
        super.onCreate();
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.web_view_page, parent, false);
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavaScriptMethods(this, webView, view.findViewById(R.id.title_button)),
                "jsBridge");
        webView.loadUrl(pageData.url);
        return view;
    }

    @Override
    public boolean isActive() {
        return webView.isShown();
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
