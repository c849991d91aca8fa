/*
 * Contract for a bitmap pool: store bitmaps, then fetch or evict them by width, height and config,
 * with string keys and sizes.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapPool {
    void put(Bitmap bitmap);

    String getKey(Bitmap bitmap);

    String getKeyForSize(int width, int height, Bitmap.Config config);

    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);

    @Nullable
    Bitmap removeLast();
}
