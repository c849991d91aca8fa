package com.valdevia.widget.ui;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AlertContainer;
import unnamed.AlertController;

/**
 * The classic alert: fills itself from its params through an AlertController and closes after
 * any button or row click.
 */
public class AlertView extends FrameLayout {

    private AlertContainer container;

    public AlertView(Context context) {
        super(context);
    }

    /**
     * Must run on the main thread, where the controller's handler delivers the clicks.
     */
    public void show(AlertController.AlertParams params, AlertContainer container) {
        this.container = container;
        AlertController controller = new AlertController(getContext(), this);
        params.apply(controller);
        controller.installContent();
        container.show(this);
        controller.startAnimation();
    }

    public void dismiss() {
        container.dismiss(this);
    }
}
