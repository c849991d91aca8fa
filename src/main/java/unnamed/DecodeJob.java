package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Fetches and decodes one model: the first load data whose bytes decode gives the resource, GIF
 * bytes as a GifDrawable and other images as a Bitmap. The outcome goes to the callback; a
 * cancelled job reports a LoadException without a cause.
 */
public class DecodeJob<R> implements Runnable {

    public interface ResourceCallback<R> {
        void onResourceReady(Resource<R> resource, RequestParams dataSource, boolean isLoadedFromAlternateCacheKey);

        void onException(LoadException e);

        void reschedule(DecodeJob<?> job);
    }

    public final DecodeHelper<R> helper;
    public final ResourceCallback<R> callback;
    public volatile boolean isCancelled;

    public DecodeJob(DecodeHelper<R> helper, ResourceCallback<R> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /** The engine has no disk cache, so every decode starts from the source. */
    public boolean willDecodeFromCache() {
        return false;
    }

    public void cancel() {
        isCancelled = true;
    }

    public void release(boolean isRemovedFromQueue) {
        helper.release();
    }

    @Override
    public void run() {
        String model = String.valueOf(helper.model);
        Throwable cause = null;
        try {
            for (ModelLoader.LoadData<?> data : helper.getLoadData()) {
                if (isCancelled) {
                    break;
                }
                final Object decoded;
                try {
                    decoded = decode((byte[]) data.fetcher.call());
                } catch (Exception | LinkageError e) {
                    // LinkageError: GifDrawable's native library may be missing.
                    cause = e;
                    continue;
                }
                callback.onResourceReady(new Resource<R>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public R get() {
                        return (R) decoded;
                    }

                    @Override
                    public void recycle() {
                        if (decoded instanceof Bitmap) {
                            ((Bitmap) decoded).recycle();
                        } else {
                            ((GifDrawable) decoded).recycle();
                        }
                    }
                }, RequestParams.SOURCE, false);
                return;
            }
        } catch (ComponentRegistry.NoModelLoaderAvailableException e) {
            cause = e;
        }
        callback.onException(new LoadException("Failed to load " + model, cause));
    }

    public static Object decode(byte[] bytes) throws IOException {
        if (bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            return new GifDrawable(bytes);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("Not a decodable image (" + bytes.length + " bytes)");
        }
        return bitmap;
    }
}
