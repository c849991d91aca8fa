package unnamed;

import android.content.Intent;

/**
 * What the main screen takes from its launch and page parts.
 */
public interface ActivityCallbacks {
    void onLaunchIntent(Intent intent);

    void onIntentReceived(Intent intent);

    void onPageExit(String page);

    void onSplashStart();
}
