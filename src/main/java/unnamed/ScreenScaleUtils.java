/*
 * Computes an integer scale from the screen width to a design width.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenScaleUtils {

    public static int getScaleFactor(Context context, int designWidth) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Rounds to the nearest integer and never returns less than 1. For example, 1080 / 375 =
        // 2.88 gives 3, and 300 / 750 = 0.4 rounds to 0 and becomes 1.
        int scaleFactor = Math.round((float) screenWidth / designWidth);
        if (scaleFactor == 0) {
            scaleFactor = 1;
        }
        return scaleFactor;
    }

}
