package unnamed;

import android.util.Log;

public class ImLogger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
