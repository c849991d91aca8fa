package unnamed;

import com.valdevia.ajx3.Ajx3DialogPage;

/**
 * Opens pages: from a PageContext with no opener, or from a page.
 */
public final class PageLauncher {
    private PageLauncher() {
    }

    public static void startPage(PageContext context, Class<? extends PageInfo> pageClass, LoadParams params) {
        open(context, pageClass, params, null, -1);
    }

    public static void startPage(HostPage page, Class<? extends HostPage> pageClass, LoadParams params) {
        page.startPage(pageClass, params, -1);
    }

    /**
     * Enqueues the opening of pageClass. A request code of 0 or more sends the page's result back
     * to the opener; an Ajx3DialogPage opens as an overlay that keeps the pages under it.
     */
    public static void open(PageContext context, Class<? extends PageInfo> pageClass, LoadParams params,
            Payload opener, int requestCode) {
        Operation operation = new Operation(Ajx3DialogPage.class.isAssignableFrom(pageClass) ? 16 : 1, pageClass);
        operation.targetClass = pageClass;
        operation.arguments = params;
        operation.savedState = new SavedState(params);
        if (opener != null && requestCode >= 0) {
            operation.statusPayload = new StatusPayload(requestCode, opener);
        }
        operation.animate = true;
        context.stack.enqueueOperation(operation);
    }
}
