package unnamed;

/**
 * Where a resource's data came from. The engine has no caches, so all data comes from its source.
 */
public enum RequestParams {
    SOURCE
}
