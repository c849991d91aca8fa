package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The image engine's components: model loaders, each registered for a model class. The app has no
 * disk cache, so no decoders, encoders or rewinders are registered and those lookups find none.
 */
public class ComponentRegistry {

    public final Map<ModelLoader<?, ?>, Class<?>> modelLoaders = new LinkedHashMap<>();

    public <Model> ComponentRegistry append(Class<Model> modelClass, ModelLoader<Model, ?> loader) {
        modelLoaders.put(loader, modelClass);
        return this;
    }

    /**
     * The loaders whose model class the model is an instance of, in the order they were appended.
     */
    @SuppressWarnings("unchecked")
    public <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        List<ModelLoader<Model, ?>> result = new ArrayList<>();
        for (Map.Entry<ModelLoader<?, ?>, Class<?>> entry : modelLoaders.entrySet()) {
            if (entry.getValue().isInstance(model)) {
                result.add((ModelLoader<Model, ?>) entry.getKey());
            }
        }
        if (result.isEmpty()) {
            throw new NoModelLoaderAvailableException(model);
        }
        return result;
    }

    public boolean isResourceEncoderAvailable(Resource<?> resource) {
        return false;
    }

    public <X> ResourceEncoder<X> getResultEncoder(Resource<X> resource) {
        throw new NoResultEncoderAvailableException(resource.get().getClass());
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        return null;
    }

    public <M, R, T> List<Class<?>> getRegisteredResourceClasses(
            Class<M> modelClass, Class<R> resourceClass, Class<T> transcodeClass) {
        return Collections.emptyList();
    }

    public <X> DataRewinder<X> getRewinder(X data) {
        throw new NoResultEncoderAvailableException(data.getClass());
    }

    public static class NoModelLoaderAvailableException extends RuntimeException {
        public NoModelLoaderAvailableException(Object model) {
            super("No model loader registered for " + model);
        }
    }

    public static class NoResultEncoderAvailableException extends RuntimeException {
        public NoResultEncoderAvailableException(Class<?> dataClass) {
            super("Nothing registered to encode or rewind " + dataClass);
        }
    }
}
