package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valdevia.global.AMapAppGlobal;

/**
 * The app's configuration: settings of the "app_config" preferences, and the cache store that
 * the one-app start fills from the bundle's const_app.json.
 */
public class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private SharedPreferences prefs() {
        return AMapAppGlobal.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * The app server's base url: the "base_url" string of the "app_config" preferences, this
     * machine by default.
     */
    public String getBaseUrl() {
        return prefs().getString("base_url", "http://127.0.0.1:8090");
    }

    /** The tenant (enterprise id) this app is set up for. */
    public String getTenantId() {
        return prefs().getString("tenant_id", "");
    }

    /** One-app mode: all of the tenant's bundles are downloaded into its base directory. */
    public boolean isOneApp() {
        return prefs().getBoolean("one_app", false);
    }

    public boolean isShellMode() {
        return prefs().getBoolean("shell_mode", false);
    }

    /** Bundles are read from the assets, and downloaded patches go to "ajx_diff". */
    public boolean isLocalEnv() {
        return prefs().getBoolean("local_env", false);
    }

    public boolean isInnerMode() {
        return prefs().getBoolean("inner_mode", false);
    }

    /** Rollbacks update the engine registry, which one-app mode uses. */
    public boolean useBundleListUpdate() {
        return isOneApp();
    }

    /** Null unless the "force_one_app" setting is set. */
    public String getForceOneApp() {
        return prefs().getString("force_one_app", null);
    }

    public AppConfig getHost() {
        return this;
    }

    /** The host's settings, as the update check reads them ("isOneApp"). */
    public Bundle getConfig() {
        Bundle config = new Bundle();
        config.putString("isOneApp", String.valueOf(isOneApp()));
        return config;
    }

    public Context getContext() {
        return AMapAppGlobal.getApplication();
    }

    public CacheStore getCacheStore() {
        return ServiceLocator.get(CacheProvider.class).get(CacheKey.save_mult_cp.toString());
    }

    public String getEnvName() {
        return prefs().getString("env_name", "release");
    }

    public void setEnvName(String envName) {
        prefs().edit().putString("env_name", envName).apply();
    }

    /** The tenant named by the bundle's const_app.json (its "eid"). */
    public String getHeaderEid() {
        return getCacheStore().getString("eid", "");
    }

    /** The name the base bundle's break info is saved under. */
    public String getBaseBundleName() {
        return getTenantId() + "_ajxbase";
    }
}
