package unnamed;

/**
 * The page container a PageContext stands for: the activity's fragment container, whose direct
 * children are the page views.
 */
public final class ContainerPage {
    private ContainerPage() {
    }
}
