/*
 * Adapts an image loader to the AbstractAjxLoader contract for asynchronous loads only. Both
 * asynchronous entry points go through loadBitmap, which drops the first three characters of the
 * request url, stores that and a size value on the PictureParams, and hands the url to ImageLoader
 * with a CallbackAdapter that forwards bitmap, GIF and failure results to the ImageCallback. The
 * synchronous load returns null, and readImageSize and processingPath answer without loading
 * anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AbstractAjxLoader;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;

import pl.droidsonroids.gif.GifDrawable;

public class AjxNetImageLoader extends AbstractAjxLoader {

    public AjxNetImageLoader(Context context) {
        // Passes an empty SparseArray with zero initial capacity to the base class.
        super(context, new SparseArray<>(0));
    }

    @Override
    public void loadImage(@Nullable View view, @Nullable IAjxContext ajxContext, @NonNull PictureParams controller, @NonNull ImageCallback callback) {
        loadBitmap(controller, callback);
    }

    /**
     * Changes the caller's PictureParams before loading: realUrl is url minus its first three
     * characters, so a url shorter than three characters makes substring throw
     * StringIndexOutOfBoundsException before any load starts.
     */
    public final void loadBitmap(@NonNull PictureParams controller, @NonNull ImageCallback callback) {
        // 真实地址
        controller.realUrl = controller.url.substring(3);
        //获得图片大小
        controller.imageSize = ImageSizeUtils.getImageSizeByName(null);

        // A new adapter per request means each load reports only to its own callback.
        ImageLoader.getInstance().load(controller.realUrl, new CallbackAdapter(callback));
    }

    @Override
    public byte[] loadImage(@NonNull PictureParams request) {
        //不支持同步加载方式
        return null;
    }

    @Override
    public void preLoadImage(@NonNull PictureParams controller, @NonNull ImageCallback callback) {
        loadBitmap(controller, callback);
    }

    @Override
    public float[] readImageSize(@NonNull PictureParams controller) {
        // The first two entries are fixed at zero; only the third carries the value from
        // getImageSizeByName(null).
        return new float[]{0F, 0F, ImageSizeUtils.getImageSizeByName(null)};
    }

    @Override
    public String processingPath(@NonNull PictureParams controller) {
        // Returns url untouched, first three characters included, unlike the realUrl that
        // loadBitmap sends.
        return controller.url;
    }

    public static class CallbackAdapter implements ImageLoadListener {

        public ImageCallback callback;

        public CallbackAdapter(ImageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoadFailed(ImageLoadException e) {
            // A null callback turns every forward in this adapter into a no-op, so it may be built
            // with null.
            if (callback != null) {
                // The ImageLoadException detail is not passed on, so the callback always receives
                // null.
                callback.onBitmapFailed(null);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
            }
        }

        @Override
        public void onGifLoaded(GifDrawable gifDrawable) {
            if (callback != null) {
                callback.onGifLoaded(gifDrawable);
            }
        }
    }

}
