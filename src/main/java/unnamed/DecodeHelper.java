/*
 * Holds the per-request parameters of one image decode (model, size, target classes, options,
 * transformations, caching flags) and answers queries against the component registry reached
 * through glideContext. init fills the fields; getLoadData and getCacheKeys build their lists
 * lazily on first call and reuse them until release clears them and resets their flags, so the
 * object can serve another request. getCacheKeys depends on getLoadData, so both reflect the
 * model, width, height and options as they were at that first call.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DecodeHelper<Transcode> {
  /**
   * Filled by getLoadData on its first call after init or release; hasLoadDatas tells whether it
   * is current.
   */
  public final List<ModelLoader.LoadData<?>> loadDatas = new ArrayList<>();
  /**
   * Filled by getCacheKeys; holds each source and alternate key once, in first-seen order.
   */
  public final List<CacheKey> cacheKeys = new ArrayList<>();
  public GlideContext glideContext;
  public Object model;
  public Class<?> resourceClass;
  public Class<Transcode> transcodeClass;
  public boolean isTransformationRequired;
  public LoadOptions options;
  public Engine.DiskCacheProvider diskCacheProvider;
  public DiskCacheStrategy diskCacheStrategy;
  public int width;
  public int height;
  public Map<Class<?>, Transformation<?>> transformations;
  public Priority priority;
  public boolean hasLoadDatas;
  public CacheKey signature;
  public boolean isCacheable;
  public boolean hasCheckedCacheKeys;

  public boolean isResourceEncoder(Resource<?> resource) {
    return glideContext.getComponentRegistry().isResourceEncoderAvailable(resource);
  }

  public <Data> LoadPath<Data, ?, Transcode> getLoadPath(Class<Data> dataClass) {
    return glideContext
        .getComponentRegistry()
        .getLoadPath(dataClass, resourceClass, transcodeClass);
  }

  public int getHeight() {
    return height;
  }

  public LoadOptions getOptions() {
    return options;
  }

  public Class<?> getTranscodeClass() {
    return transcodeClass;
  }

  /**
   * Collects keys from getLoadData, so it triggers that list's build too. The contains checks keep
   * duplicates out: two load datas sharing a source key add it once. Lookups are linear, so the
   * cost grows with the square of the key count.
   */
  public List<CacheKey> getCacheKeys() {
    if (!hasCheckedCacheKeys) {
      hasCheckedCacheKeys = true;
      cacheKeys.clear();
      List<ModelLoader.LoadData<?>> loadData = getLoadData();
      //noinspection ForLoopReplaceableByForEach
      for (int i = 0, size = loadData.size(); i < size; i++) {
        ModelLoader.LoadData<?> data = loadData.get(i);
        if (!cacheKeys.contains(data.sourceKey)) {
          cacheKeys.add(data.sourceKey);
        }
        for (int j = 0; j < data.alternateKeys.size(); j++) {
          if (!cacheKeys.contains(data.alternateKeys.get(j))) {
            cacheKeys.add(data.alternateKeys.get(j));
          }
        }
      }
    }
    return cacheKeys;
  }

  public Class<?> getModelClass() {
    return model.getClass();
  }

  public <Z> ResourceEncoder<Z> getEncoder(Resource<Z> toEncode) {
    return glideContext.getComponentRegistry().getResultEncoder(toEncode);
  }

  public List<Class<?>> getRegisteredResourceClasses() {
    return glideContext.getComponentRegistry().getRegisteredResourceClasses(
        model.getClass(), resourceClass, transcodeClass
    );
  }

  public int getWidth() {
    return width;
  }

  /**
   * Drops the per-request references and resets both lazy lists so the next init starts fresh;
   * diskCacheProvider, the sizes and the boolean flags are left as they are and are overwritten by
   * init.
   */
  public void release() {
    glideContext = null;
    model = null;
    signature = null;
    resourceClass = null;
    transcodeClass = null;
    options = null;
    diskCacheStrategy = null;
    transformations = null;
    priority = null;

    loadDatas.clear();
    hasLoadDatas = false;

    cacheKeys.clear();
    hasCheckedCacheKeys = false;
  }

  public ComponentRegistry getRegistry() {
    return glideContext.getComponentRegistry();
  }

  /**
   * Tries the exact class first, then the first map entry whose key is a supertype of the
   * requested class, in the map's iteration order; a key of Object.class would match any request.
   */
  public <Z> Transformation<Z> getTransformation(Class<Z> resourceClass) {
    //noinspection unchecked
    Transformation<Z> result = (Transformation<Z>) transformations.get(resourceClass);
    if (result == null) {
      for (Map.Entry<Class<?>, Transformation<?>> entry : transformations.entrySet()) {
        if (entry.getKey().isAssignableFrom(resourceClass)) {
          //noinspection unchecked
          result = (Transformation<Z>) entry.getValue();
          break;
        }
      }
    }

    // Fails only when no transformations exist at all and one is required; a non-empty map with no
    // matching entry still falls back to the unit transformation.
    if (result == null) {
      if (transformations.isEmpty() && isTransformationRequired) {
        throw new IllegalArgumentException(
            "Missing transformation for "
                + resourceClass
                + ". If you wish to ignore unknown resource types, use the optional transformation "
                + "methods.");
      } else {
        return UnitTransformation.get();
      }
    }

    return result;
  }

  public DiskCache getDiskCache() {
    return diskCacheProvider.getDiskCache();
  }

  public CacheKey getSignature() {
    return signature;
  }

  public List<ModelLoader<File, ?>> getModelLoaders(File file)
      throws ComponentRegistry.NoModelLoaderAvailableException {
    return glideContext.getComponentRegistry().getModelLoaders(file);
  }

  public DiskCacheStrategy getDiskCacheStrategy() {
    return diskCacheStrategy;
  }

  public Priority getPriority() {
    return priority;
  }

  public boolean hasLoadPath(Class<?> dataClass) {
    return getLoadPath(dataClass) != null;
  }

  /**
   * Matches only source keys, not alternate keys, so a key that getCacheKeys lists as an alternate
   * returns false here.
   */
  public boolean hasLoadDataForKey(CacheKey key) {
    List<ModelLoader.LoadData<?>> loadData = getLoadData();
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = loadData.size(); i < size; i++) {
      ModelLoader.LoadData<?> current = loadData.get(i);
      if (current.sourceKey.equals(key)) {
        return true;
      }
    }
    return false;
  }

  public boolean isMemoryCacheable() {
    return isCacheable;
  }

  public <X> DataRewinder<X> getRewinder(X data) throws ComponentRegistry.NoResultEncoderAvailableException {
    return glideContext.getComponentRegistry().getRewinder(data);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public List<ModelLoader.LoadData<?>> getLoadData() {
    // Built once per request: later calls return the same list even if model, size or options
    // change without a release in between.
    if (!hasLoadDatas) {
      hasLoadDatas = true;
      loadDatas.clear();
      List<ModelLoader<Object, ?>> modelLoaders = glideContext.getComponentRegistry().getModelLoaders(model);
      //noinspection ForLoopReplaceableByForEach
      for (int i = 0, size = modelLoaders.size(); i < size; i++) {
        ModelLoader<Object, ?> modelLoader = modelLoaders.get(i);
        ModelLoader.LoadData<?> current =
            modelLoader.buildLoadData(
                model,
                width,
                height,
                options);
        // Loaders may decline the model by returning null; those are skipped, so the list can be
        // shorter than the loader list or empty.
        if (current != null) {
          loadDatas.add(current);
        }
      }
    }
    return loadDatas;
  }

  public <R> void init(
      GlideContext glideContext,
      Object model,
      CacheKey signature,
      int width,
      int height,
      Priority priority,
      Class<?> resourceClass,
      Class<R> transcodeClass,
      DiskCacheStrategy diskCacheStrategy,
      LoadOptions options,
      Map<Class<?>, Transformation<?>> transformations,
      boolean isTransformationRequired,
      boolean isCacheable,
      Engine.DiskCacheProvider diskCacheProvider) {
    this.glideContext = glideContext;
    this.model = model;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.priority = priority;
    this.resourceClass = resourceClass;
    this.diskCacheProvider = diskCacheProvider;
    // Unchecked cast: the caller's R is taken to be this helper's Transcode type.
    this.transcodeClass = (Class<Transcode>) transcodeClass;
    this.diskCacheStrategy = diskCacheStrategy;
    this.options = options;
    this.transformations = transformations;
    this.isTransformationRequired = isTransformationRequired;
    this.isCacheable = isCacheable;
  }
}
