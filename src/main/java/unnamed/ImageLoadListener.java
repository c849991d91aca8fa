package unnamed;

import android.graphics.Bitmap;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Gets the one outcome of an ImageLoader load.
 */
public interface ImageLoadListener {
    void onLoadFailed(ImageLoadException e);

    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);
}
