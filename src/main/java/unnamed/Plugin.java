/*
 * Subclasses PluginBase without adding anything; the constructor passes both arguments up.
 */
package unnamed;

import android.content.Context;

public class Plugin extends PluginBase {

    public Plugin(Context context, String name) {
        super(context, name);
    }
}
