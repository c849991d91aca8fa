/*
 * Builds a Plugin from a context and a name, making a new one on each call.
 */
package unnamed;

import android.content.Context;

public class PluginFactory {

    public static Plugin create(Context context, String name) {
        return new Plugin(context, name);
    }
}
