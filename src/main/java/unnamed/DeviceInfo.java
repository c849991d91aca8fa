package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valdevia.global.AMapAppGlobal;

/** The installed app's version. */
public class DeviceInfo {

    private static PackageInfo packageInfo() {
        Context app = AMapAppGlobal.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return String.valueOf(packageInfo().versionName);
    }
}
