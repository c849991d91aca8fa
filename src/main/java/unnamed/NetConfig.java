/*
 * Process-wide mutable network settings; only baseUrl and requestTimeout have explicit starting
 * values.
 */
package unnamed;

public class NetConfig {
    public static String appKey;

    public static String userId;

    public static String baseUrl = "";

    public static long requestTimeout = 2000L;

    public static boolean logEnabled;

    public static boolean debugMode;

    public static boolean testMode;
}
