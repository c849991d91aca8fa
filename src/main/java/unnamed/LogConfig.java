/*
 * Holds the debug and file-log switches and an ILogFile in static fields.
 */
package unnamed;

import com.valdevia.liveness.detect.log.ILogFile;

public class LogConfig {
    public static boolean isDebug;
    public static boolean enableFileLog;
    public static ILogFile logFile;
}
