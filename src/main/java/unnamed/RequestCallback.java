package unnamed;

/**
 * Gets a ResourceJob's outcome. ResourceJob holds getLock() while it delivers to this callback.
 */
public interface RequestCallback {
    void onResourceReady(Resource<?> resource, RequestParams dataSource, boolean isLoadedFromAlternateCacheKey);

    void onLoadFailed(LoadException e);

    Object getLock();
}
