package unnamed;

public class ConfigProvider {
    public AppContext appContext = new AppContext();
    public ConfigManager configManager = new ConfigManager();

    public AppContext getAppContext() {
        return appContext;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
