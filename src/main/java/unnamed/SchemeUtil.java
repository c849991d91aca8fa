package unnamed;

public class SchemeUtil {
    /**
     * The scheme of the app's own deep links, as the manifest declares it.
     */
    public static final String APP_SCHEME = "drivermap";

    public static boolean isAppScheme(String scheme) {
        return APP_SCHEME.equalsIgnoreCase(scheme);
    }
}
