package unnamed;

import android.util.Log;

/**
 * Logs each page the page framework creates.
 */
public class PageTracker {

    public static void onPageCreated(HostPage page) {
        Log.d("PageTracker", "created " + page.getPageName());
    }
}
