/*
 * Reads the display metrics from the activity's resources and returns width and height as a Point.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * The screen's size in pixels.
     */
    public static Point getScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
