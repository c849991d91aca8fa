package unnamed;

/** Switches the app between its server environments. */
public class EnvSwitcher {
    public static final EnvSwitcher INSTANCE = new EnvSwitcher();

    /** Makes newEnv the current environment when it differs from oldEnv. */
    public void switchEnv(String oldEnv, String newEnv) {
        if (!newEnv.equals(oldEnv)) {
            AppConfig.INSTANCE.setEnvName(newEnv);
        }
    }
}
