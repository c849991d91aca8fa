// Stands in for the AJX engine's image-load callback (com.autonavi.minimap.ajx3.loader.ImageCallback).
package com.autonavi.minimap.ajx3.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import pl.droidsonroids.gif.GifDrawable;

public interface ImageCallback {
    /**
     * The load failed; errorDrawable is what to show instead, or null.
     */
    void onBitmapFailed(Drawable errorDrawable);

    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);
}
