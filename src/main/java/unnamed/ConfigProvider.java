/*
 * Creates one AppContext with the provider and returns that same instance on each call.
 */
package unnamed;

public class ConfigProvider {
    public AppContext appContext = new AppContext();

    public AppContext getAppContext() {
        return appContext;
    }
}
