package unnamed;

/** What SecurityManager needs from the app, built from the app's services. */
public class SecurityEnvironment {
    public final StatsReporter statsReporter = new StatsReporter();
    public final LoginState loginState = new LoginState();
    public final ModelManager modelManager = new ModelManager();
    public final ActivationHelper activationHelper = new ActivationHelper();
    public final SecurityConfigStore securityConfigStore = new SecurityConfigStore();
    public final ControllerManager controllerManager = new ControllerManager();

    public StatsReporter getStatsReporter() {
        return statsReporter;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public ActivationHelper getActivationHelper() {
        return activationHelper;
    }

    public SecurityConfigStore getSecurityConfigStore() {
        return securityConfigStore;
    }

    /** The cloud config's "security_config" JSON, or null when the cloud has sent none. */
    public CachedConfig getCachedConfig() {
        String content = ServiceLocator.get(CloudConfig.class).getString("security_config", null);
        return content == null ? null : new CachedConfig(content);
    }

    public ControllerManager getControllerManager() {
        return controllerManager;
    }
}
