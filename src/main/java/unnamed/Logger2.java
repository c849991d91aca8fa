package unnamed;

import android.util.Log;

public class Logger2 {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
