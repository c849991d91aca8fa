// Stand-in for the remote-package SDK's config: the package type is a setting, 0 by default.
package com.autonavi.common.utils;

import android.content.Context;

public class RemotePackageConfig {

    /**
     * 0: the app's own bundles; 1: a remote package that shows its own splash first.
     */
    public static int getType(Context context) {
        return context.getSharedPreferences("remote_package", Context.MODE_PRIVATE).getInt("type", 0);
    }
}
