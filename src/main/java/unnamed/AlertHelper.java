package unnamed;

import android.content.Context;

import com.valdevia.widget.ui.AlertView;

public class AlertHelper {

    /**
     * Shows a classic alert in the alert layer of the page context MapContextHolder holds; its one
     * button only closes it. Call on the main thread.
     */
    public static void show(CharSequence title, CharSequence message, CharSequence ok) {
        AlertContainer container = MapContextHolder.getPageContext().getAlertContainer();
        Context context = container.layout.getContext();
        AlertController.AlertParams params = new AlertController.AlertParams(context);
        params.title = title;
        params.message = message;
        params.positiveButtonText = ok;
        new AlertView(context).show(params, container);
    }
}
