package unnamed;

import android.util.Log;

/** Route guidance. Nothing in the app starts guidance yet, so destroy only logs that it ran. */
public class NaviService {
    public void destroy() {
        Log.d("NaviService", "destroy");
    }
}
