package unnamed;

/** The app-wide context that modules are given. */
public class AppContext {
    public final ActionProvider actionProvider = new ActionProvider();

    public ActionProvider getActionProvider() {
        return actionProvider;
    }

    /** The app's cloud config. */
    public CloudConfig getConfig() {
        return ServiceLocator.get(CloudConfig.class);
    }
}
