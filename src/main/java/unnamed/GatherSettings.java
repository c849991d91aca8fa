package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The gathering's settings, set by the location service before GatherManager is made. */
public class GatherSettings {
    /** Metres from the last reported fix; 0 turns the rule off. */
    public static float minDistance;
    /** Metres per second; a fix faster than maxSpeed or slower than minSpeed is not reported. */
    public static float maxSpeed;
    public static float minSpeed;
    /** Milliseconds since the last fix-triggered report; 0 turns the rule off. */
    public static long minTimeInterval;
    /** The periodic report's interval in milliseconds; 0 turns it off. */
    public static long gatherIntervalMs;
    /** The file GatherCache keeps the reports in; null: no cache. */
    public static File gatherCacheFile;
    /** True: gathering ends after one report. */
    public static boolean gatherSwitch;
    public static List<GatherConfigItem> configItems = new ArrayList<>();
    public static String sessionId;
    public static int reportKey;
    public static String errorPrefix = "";

    public static String getTag() {
        return "ice_gather";
    }
}
