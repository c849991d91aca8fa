package com.dtf.face.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The face flow's alert: a dimmed backdrop around a box with a title, a message and two buttons. */
public class CommAlertOverlay extends FrameLayout {
    public final TextView title, msg, confirm, cancel;

    public CommAlertOverlay(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        msg = new TextView(context);
        confirm = new TextView(context);
        cancel = new TextView(context);
        box.addView(title);
        box.addView(msg);
        box.addView(confirm);
        box.addView(cancel);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundShadowAlpha(0.25f);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setMsgColor(int color) {
        msg.setTextColor(color);
    }

    public void setConfirmColor(int color) {
        confirm.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancel.setTextColor(color);
    }

    /** 0 leaves the backdrop clear, 1 makes it black. */
    public void setBackgroundShadowAlpha(float alpha) {
        setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
    }
}
