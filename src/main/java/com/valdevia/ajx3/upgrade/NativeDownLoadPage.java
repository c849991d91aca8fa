package com.valdevia.ajx3.upgrade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.common.R;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import unnamed.AjxBundleManager;
import unnamed.DiffBundleManager;
import unnamed.PageNavigator;
import unnamed.UpdateResult;

/**
 * The one-app download page. Its params: call_back_info (the JS function called once the bundles
 * are ready), only_load_no_down (0: download, 2: nothing to download) and down_files_total. It
 * shows the download's progress as text.
 */
public class NativeDownLoadPage extends AbstractBasePage<Object>
        implements AjxBundleManager.UpdateListener, DiffBundleManager.DownloadListener {
    private TextView progressText;
    private JsFunctionCallback callback;
    private long total;
    private boolean ready;

    @Override
    public void onCreate() {
        callback = (JsFunctionCallback) getParams().getObject("call_back_info");
        total = getParams().getInt("down_files_total", 0);
        AjxBundleManager manager = AjxBundleManager.getInstance();
        manager.setUpdateListener(this);
        manager.patchCache.setListener(this);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        progressText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.native_download_page, parent, false);
        if (getParams().getInt("only_load_no_down", 0) == 2) {
            ready();
        } else {
            show("0/" + total);
        }
        return progressText;
    }

    /** The bundles are ready: the JS function is called, once. */
    private void ready() {
        show("ready");
        if (!ready) {
            ready = true;
            callback.callback();
        }
    }

    private void show(String text) {
        if (progressText != null) {
            progressText.setText(text);
        }
    }

    @Override
    public void onUpdate(UpdateResult result, int step) {
        if (step == 4) {
            total = result.total;
            show(result.loaded + "/" + result.total);
        } else if (step == 2) {
            ready();
        } else if (step == 3 || step == 6) {
            show("failed");
        }
    }

    @Override
    public void onStart(long total) {
    }

    @Override
    public void onProgress(long progress, long total) {
        show(progress + "/" + total);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        show("failed");
    }

    @Override
    public void onAllFinished() {
        ready();
    }

    @Override
    public void refresh() {
    }

    @Override
    public String getTraceTag() {
        return "NativeDownLoadPage";
    }

    @Override
    public String getTraceId() {
        return "NativeDownLoadPage";
    }

    @Override
    public String getPageName() {
        return "MultiDownLoadPage";
    }

    @Override
    public PageNavigator getNavigator() {
        return PageNavigator.NATIVE_DOWNLOAD_PAGE;
    }
}
