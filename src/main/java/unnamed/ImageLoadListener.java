package unnamed;

import android.graphics.Bitmap;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Gets the one outcome of an ImageLoader load.
 */
public interface ImageLoadListener {
    void onLoadFailed(LoadException2 e);

    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);
}
