package com.valdevia.widget.ui;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AlertContainer;
import unnamed.ThemedAlertController;

/**
 * The themed alert: fills itself from its params through a ThemedAlertController and closes after
 * any button or row click.
 */
public class AlertViewNew extends FrameLayout {

    private AlertContainer container;

    public AlertViewNew(Context context) {
        super(context);
    }

    /**
     * Must run on the main thread, where the controller's handler delivers the clicks.
     */
    public void show(ThemedAlertController.AlertParams params, AlertContainer container) {
        this.container = container;
        ThemedAlertController controller = new ThemedAlertController(getContext(), this);
        params.apply(controller);
        controller.inflateView();
        container.show(this);
        controller.playOpenAnimation();
    }

    public void dismiss() {
        container.dismiss(this);
    }
}
