package unnamed;

import android.content.res.Configuration;

/**
 * Bound to a page by MapBridge.bindListener: hears the configuration changes that reach the page.
 */
public interface Listener {
    void onConfigurationChanged(Configuration config);
}
