package unnamed;

import com.valdevia.global.AMapAppGlobal;

/** The app's configuration. */
public class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    /**
     * The app server's base url: the "base_url" string of the "app_config" preferences, this
     * machine by default.
     */
    public String getBaseUrl() {
        return AMapAppGlobal.getApplication().getSharedPreferences("app_config", 0)
                .getString("base_url", "http://127.0.0.1:8090");
    }
}
