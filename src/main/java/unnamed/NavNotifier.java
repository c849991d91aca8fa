package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Tells the app's lifecycle listener about an AJX engine event. */
public class NavNotifier {
    public void onNavigate(Context context, String event, Bundle data) {
        ServiceLocator.get(ActivityLifecycleListener.class).onNavigate(null, event, data);
    }
}
