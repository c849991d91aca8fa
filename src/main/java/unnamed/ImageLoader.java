package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The app's entry to the image engine. load reads an http(s) or file url on a background thread,
 * decodes it and reports the Bitmap, GifDrawable or failure to the listener on that thread. Loads
 * of one url that overlap share one job.
 */
public class ImageLoader implements JobListener {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public final GlideExecutor executor = Executors.newCachedThreadPool()::execute;
    public final GlideContext glideContext = new GlideContext(new ComponentRegistry().append(String.class,
            (url, width, height, options) ->
                    new ModelLoader.LoadData<>(new ObjectKey(url), Collections.emptyList(), () -> read(url))));
    public final Pools.Pool<ResourceJob<?>> jobPool = new Pools.SynchronizedPool<>(8);
    public final Map<CacheKey, ResourceJob<?>> jobs = new HashMap<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized void load(String url, ImageLoadListener listener) {
        CacheKey key = new ObjectKey(url);
        ResourceJob<Object> job = (ResourceJob<Object>) jobs.get(key);
        if (job != null) {
            job.addCallback(new ListenerCallback(listener), ExecutorUtils.directExecutor());
            return;
        }
        job = (ResourceJob<Object>) jobPool.acquire();
        if (job == null) {
            // A resource that no callback took is recycled.
            job = new ResourceJob<>(executor, executor, executor, executor, this,
                    (resourceKey, resource) -> resource.recycle(), jobPool);
        }
        DecodeHelper<Object> helper = new DecodeHelper<>();
        helper.init(glideContext, url, null, 0, 0, null, Object.class, Object.class, null, null,
                Collections.emptyMap(), false, false, null);
        jobs.put(key, job.init(key, false, false, false, false));
        job.addCallback(new ListenerCallback(listener), ExecutorUtils.directExecutor());
        job.start(new DecodeJob<>(helper, job));
    }

    @Override
    public synchronized void onJobComplete(ResourceJob<?> job, CacheKey key, @Nullable EngineResource<?> resource) {
        jobs.remove(key);
    }

    @Override
    public synchronized void onJobCancelled(ResourceJob<?> job, CacheKey key) {
        jobs.remove(key);
    }

    public static byte[] read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Hands a job's outcome to an ImageLoadListener. */
    public static class ListenerCallback implements RequestCallback {
        public final ImageLoadListener listener;

        public ListenerCallback(ImageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResourceReady(Resource<?> resource, RequestParams dataSource, boolean isLoadedFromAlternateCacheKey) {
            Object image = resource.get();
            if (image instanceof GifDrawable) {
                listener.onGifLoaded((GifDrawable) image);
            } else {
                listener.onBitmapLoaded((Bitmap) image);
            }
        }

        @Override
        public void onLoadFailed(LoadException e) {
            listener.onLoadFailed(new ImageLoadException(e));
        }

        @Override
        public Object getLock() {
            return this;
        }
    }
}
