package unnamed;

import android.content.Context;

/**
 * The legacy bundle registry and update queue, and the app version they were saved with, in the
 * "ajx_legacy_sp" cache store.
 */
public class LegacySpStore {

    private static CacheStore store() {
        return ServiceLocator.get(CacheProvider.class).get("ajx_legacy_sp");
    }

    /** Throws ClassCastException when the version was saved as text by an older app. */
    public static int getSavedVersionCode(Context context) {
        return store().getInt("version_code", 0);
    }

    public static void setSavedVersionCode(Context context, int code) {
        store().putInt("version_code", code);
    }

    public static String getSavedVersionText(Context context) {
        return store().getString("version_code", "0");
    }

    public static String getSavedVersionName(Context context) {
        return store().getString("version_name", "");
    }

    public static void setSavedVersionName(Context context, String name) {
        store().putString("version_name", name);
    }

    public static int getCurrentVersionCode() {
        return DeviceInfo.getVersionCode();
    }

    public static String getCurrentVersionName() {
        return DeviceInfo.getVersionName();
    }

    public static String getBundleNamesSp(Context context) {
        return store().getString("bundle_names", "");
    }

    public static void setBundleNamesSp(Context context, String names) {
        store().putString("bundle_names", names);
    }

    public static String getBundleInfoSp(Context context) {
        return store().getString("bundle_info", "");
    }

    public static void setBundleInfoSp(Context context, String info) {
        store().putString("bundle_info", info);
    }

    public static void setEngineVersionSp(Context context, String version) {
        store().putString("engine_version", version);
    }

    public static String getLastResponse(Context context) {
        return store().getString("last_response", "");
    }

    public static void setLastResponse(Context context, String response) {
        store().putString("last_response", response);
    }

    public static String getGroupsJson(Context context) {
        return store().getString("groups", "");
    }

    public static void setGroupsJson(Context context, String groups) {
        store().putString("groups", groups);
    }
}
