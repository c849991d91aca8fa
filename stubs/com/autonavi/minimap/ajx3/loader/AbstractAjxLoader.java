// Stands in for the AJX engine's image loader base (com.autonavi.minimap.ajx3.loader.AbstractAjxLoader).
package com.autonavi.minimap.ajx3.loader;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;

public abstract class AbstractAjxLoader {

    public AbstractAjxLoader(Context context, SparseArray<?> options) {
    }

    public abstract void loadImage(View view, IAjxContext ajxContext, PictureParams params, ImageCallback callback);

    /**
     * The image's bytes, read at once; null where the loader only loads asynchronously.
     */
    public abstract byte[] loadImage(PictureParams params);

    public abstract void preLoadImage(PictureParams params, ImageCallback callback);

    /**
     * Width, height and size of the image.
     */
    public abstract float[] readImageSize(PictureParams params);

    public abstract String processingPath(PictureParams params);
}
