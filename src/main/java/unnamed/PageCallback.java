package unnamed;

/**
 * Added to a page, hears the results of the pages that page opened.
 */
public interface PageCallback {
    void onResult(int requestCode, int resultCode, LoadParams data);
}
