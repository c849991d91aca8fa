package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valdevia.ajx3.Ajx3Page;

/**
 * Opens the page of an app-scheme link: drivermap://ajx?url=PAGE[&data=JSON] opens the AJX page
 * PAGE with data as its jsData, over the top page.
 */
public class IntentDispatcher {
    public final Activity activity;
    public boolean dispatching;

    public IntentDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void dispatch(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque() || !SchemeUtil.isAppScheme(uri.getScheme())
                || TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            return;
        }
        dispatching = true;
        try {
            LoadParams params = new LoadParams();
            params.putString("url", uri.getQueryParameter("url"));
            params.putObject("jsData", uri.getQueryParameter("data"));
            HostPage topPage = MapBridge.getTopPage();
            if (topPage != null) {
                PageLauncher.startPage(topPage, Ajx3Page.class, params);
            } else {
                PageLauncher.startPage(MapContextHolder.getPageContext(), Ajx3Page.class, params);
            }
        } finally {
            dispatching = false;
        }
    }

    public boolean isDispatching() {
        return dispatching;
    }
}
