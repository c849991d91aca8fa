/*
 * Exposes one shared, mutable debug switch through a static Config whose isDebug starts false.
 */
package unnamed;

public class DebugLog {
    public static final Config config = new Config();

    public static class Config {
        public boolean isDebug;
    }
}
