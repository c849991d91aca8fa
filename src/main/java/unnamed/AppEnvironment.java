package unnamed;

import android.app.Application;
import android.content.Context;

import com.valdevia.global.AMapAppGlobal;

/** The app's environment: its application and the channel it was shipped through. */
public class AppEnvironment {
    public static final AppEnvironment instance = new AppEnvironment();

    public String getChannel() {
        return getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("channel", "");
    }

    public AppEnvironment getConfig() {
        return this;
    }

    public Application getApplication() {
        return AMapAppGlobal.getApplication();
    }
}
