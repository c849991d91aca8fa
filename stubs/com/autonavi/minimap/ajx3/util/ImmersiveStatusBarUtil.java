// Stand-in for the AJX engine's status-bar helper: sets the status bar colour and its icon shade.
package com.autonavi.minimap.ajx3.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ImmersiveStatusBarUtil {
    public static boolean supported;
    private static boolean lightMode;

    public static void updateSupportFlag(boolean support) {
        supported = support;
    }

    /**
     * A dark status bar: light icons over the given colour.
     */
    public static void setStatusBarDarkMode(Activity activity, int color) {
        apply(activity, color, false);
    }

    /**
     * A light status bar: dark icons over the given colour.
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        apply(activity, color, true);
    }

    /**
     * Windows lose their system-UI flags when focus comes back, so the last mode is set again.
     */
    public static void onActivityFocused(Activity activity) {
        if (supported) {
            apply(activity, activity.getWindow().getStatusBarColor(), lightMode);
        }
    }

    private static void apply(Activity activity, int color, boolean light) {
        if (!supported) {
            return;
        }
        lightMode = light;
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
