package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns a model, such as a url, into the data to decode.
 */
public interface ModelLoader<Model, Data> {

    /** Null when this loader cannot load the model. */
    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, LoadOptions options);

    /** The keys of one model's data and the fetcher that reads it. */
    class LoadData<Data> {
        public final CacheKey sourceKey;
        public final List<CacheKey> alternateKeys;
        public final Callable<Data> fetcher;

        public LoadData(CacheKey sourceKey, List<CacheKey> alternateKeys, Callable<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.alternateKeys = alternateKeys;
            this.fetcher = fetcher;
        }
    }
}
