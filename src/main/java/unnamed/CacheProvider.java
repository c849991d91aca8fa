package unnamed;

import android.content.Context;

/** Gives each named cache store its own SharedPreferences file. */
public class CacheProvider {
    public final Context context;

    public CacheProvider(Context context) {
        this.context = context;
    }

    public CacheStore get(String name) {
        return new CacheStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
