package faceverify;

import android.graphics.Bitmap;

public class BitmapScaler {
    /** Scales to the given width, keeping the aspect ratio. */
    public static Bitmap scale(Bitmap bitmap, int width) {
        int height = Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The prompt the user gets for a quality code: the code itself, or -1 (none) when it is 0. */
    public static int toAction(int qualityCode) {
        return qualityCode == 0 ? -1 : qualityCode;
    }
}
