package floatingwindow;

import android.provider.Settings;

import com.valdevia.global.AMapAppGlobal;

/**
 * The floating-window module of the AJX bridge: request code 1009 asks for the overlay permission,
 * and its result says whether the window may now float.
 */
public class ModuleFloatingWindow {
    public static boolean overlayGranted;

    public static void onActivityResult(int requestCode) {
        if (requestCode == 1009) {
            overlayGranted = Settings.canDrawOverlays(AMapAppGlobal.getApplication());
        }
    }
}
