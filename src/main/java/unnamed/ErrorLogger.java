package unnamed;

import android.util.Log;

public class ErrorLogger {

    /** Logs e under tag, with where it happened as the message. */
    public static void log(Throwable e, String tag, String where) {
        Log.e(tag, where, e);
    }

    public static void log(Throwable e) {
        log(e, "ErrorLogger", String.valueOf(e));
    }
}
