package unnamed;

public class DebugLogger {
    public static boolean isDebug() {
        return LogConfig.isDebug;
    }
}
