/*
 * Wraps one SharedPreferences file and reads strings from it, giving def when the key is absent.
 */
package unnamed;

import android.content.SharedPreferences;

public class CacheStore {
    public final SharedPreferences prefs;

    public CacheStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }
}
