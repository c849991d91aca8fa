package unnamed;

/**
 * Something a page stack can navigate.
 */
public interface Navigable {

    /**
     * What HostPage.navigate does with the page: OK sets its result to RESULT_OK with the given
     * parameters; BACK_TO goes back to it, closing the pages above it; BRING_TO_FRONT brings the top
     * page of its class to the front, keeping the pages it covered.
     */
    enum NavOptions {
        OK, BACK_TO, BRING_TO_FRONT
    }
}
