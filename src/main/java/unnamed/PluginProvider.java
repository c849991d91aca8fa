/*
 * Like PluginFactory, but each call returns a new plain PluginBase instead.
 */
package unnamed;

import android.content.Context;

public class PluginProvider {

    public static PluginBase create(Context context, String name) {
        return new PluginBase(context, name);
    }
}
