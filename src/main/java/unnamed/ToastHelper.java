/*
 * Shows short toasts in the given context and keeps the most recent one. cancel hides only that
 * latest toast, and a cancel before any show does nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public final Context context;
    public Toast toast;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showToast(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
