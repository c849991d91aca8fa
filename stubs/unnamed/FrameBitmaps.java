// Stands in for the face SDK's frame converter: an NV21 frame's Y plane as a grey bitmap.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public class FrameBitmaps {
    public static Bitmap toBitmap(CameraFrame frame) {
        int w = frame.getColorWidth();
        int h = frame.getColorHeight();
        ByteBuffer data = frame.getColorData().duplicate();
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int y = data.get(i) & 0xff;
            pixels[i] = Color.rgb(y, y, y);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
