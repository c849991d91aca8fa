package unnamed;

/**
 * The kind of a page.
 */
public enum PageNavigator {
    AJX3_PAGE, WEB_VIEW_PAGE, NATIVE_DOWNLOAD_PAGE
}
