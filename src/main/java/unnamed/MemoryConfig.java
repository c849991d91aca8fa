package unnamed;

import org.json.JSONObject;

/**
 * The safety module's cloud settings, from the cloud config's JSON: "cloudEnable" (off unless the
 * cloud turns it on), "memoryControl", "memoryLimitMb" and "initIntervalSeconds".
 */
public class MemoryConfig {
    public boolean cloudEnable;
    public boolean memoryControl;
    public int memoryLimitMb = 300;
    public int initIntervalSeconds = 300;

    /** Defaults for the keys that are missing, or for all of them when the text is not JSON. */
    public static MemoryConfig parse(String json) {
        MemoryConfig config = new MemoryConfig();
        try {
            JSONObject o = new JSONObject(json);
            config.cloudEnable = o.optBoolean("cloudEnable", config.cloudEnable);
            config.memoryControl = o.optBoolean("memoryControl", config.memoryControl);
            config.memoryLimitMb = o.optInt("memoryLimitMb", config.memoryLimitMb);
            config.initIntervalSeconds = o.optInt("initIntervalSeconds", config.initIntervalSeconds);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return config;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public boolean isMemoryControlEnable() {
        return memoryControl;
    }
}
