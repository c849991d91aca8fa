package unnamed;

/** The app's server-config settings, read from the cloud config. */
public class ConfigManager {
    public static class Config {
        public final String argType;

        public Config(String argType) {
            this.argType = argType;
        }

        public String getArgType() {
            return argType;
        }
    }

    public Config getConfig() {
        return new Config(ServiceLocator.get(CloudConfig.class).getString("arg_type", null));
    }
}
