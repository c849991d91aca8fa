package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Cloud-config values, kept in the SharedPreferences file "cloud_config". */
public class CloudConfig {
    public final SharedPreferences prefs;

    public CloudConfig(Context context) {
        prefs = context.getSharedPreferences("cloud_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /** Null when unset. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }
}
