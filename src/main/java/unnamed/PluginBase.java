package unnamed;

import android.content.Context;

/**
 * A named plug-in bound to the context that uses it.
 */
public class PluginBase {
    public final Context context;
    public final String name;

    public PluginBase(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
