/*
 * Creates a FetchTask from RequestParams, flagged when it targets the first resource.
 */
package unnamed;

public interface RequestFactory<R> {
  FetchTask<R> createRequest(RequestParams requestParams, boolean isFirstResource);
}
