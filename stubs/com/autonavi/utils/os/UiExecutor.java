// Stands in for the host's UI executor (com.autonavi.utils.os): post runs the task on the main thread.
package com.autonavi.utils.os;

import android.os.Handler;
import android.os.Looper;

public class UiExecutor {

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
