package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * One bundle of a registry: its file in the base directory (dirName), the platform it runs on
 * ("all" or "web"), how often to check it, and the version it was last updated to (the checksum of
 * the downloaded file at path).
 */
public class BundleInfo {
    public String name;
    public String dirName;
    public String platform;
    public long checkInterval = -1L;
    public long lastCheckTime;
    public String currentVersion = "";
    public String baseVersion = "";
    public String path = "";
    public String baseDir = "";

    public BundleInfo(String name, String dirName, String platform) {
        this.name = name;
        this.dirName = dirName;
        this.platform = platform;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setVersions(String path, String checksum) {
        this.path = path;
        this.currentVersion = checksum;
    }

    /** Back to the base bundle: no downloaded version. */
    public void reset() {
        path = "";
        currentVersion = "";
        lastCheckTime = 0L;
    }

    /** No downloaded version is left. */
    public boolean isStale() {
        return TextUtils.isEmpty(currentVersion);
    }

    /** The directory the bundle's downloaded patches are kept in. */
    public void attachBaseDir(String dir) {
        baseDir = dir;
    }

    /** Adds the bundles of a {"bundles":[..]} text, as joinBundles writes it, to the map. */
    public static void parseBundles(String json, HashMap<String, BundleInfo> map) {
        try {
            JSONArray bundles = new JSONObject(json).getJSONArray("bundles");
            for (int i = 0; i < bundles.length(); i++) {
                JSONObject o = bundles.getJSONObject(i);
                BundleInfo info = new BundleInfo(o.getString("name"), o.optString("fileName"), o.optString("env", "all"));
                info.checkInterval = o.optLong("checkInterval", -1L);
                info.lastCheckTime = o.optLong("lastCheckTime");
                info.currentVersion = o.optString("current");
                info.baseVersion = o.optString("base");
                info.path = o.optString("path");
                map.put(info.name, info);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /** The named bundles as {"bundles":[..]}, in the shape of bundle_info.json. */
    public static String joinBundles(List<String> names, HashMap<String, BundleInfo> map) {
        JSONArray bundles = new JSONArray();
        try {
            for (String name : names) {
                BundleInfo info = map.get(name);
                if (info != null) {
                    bundles.put(new JSONObject().put("name", info.name).put("fileName", info.dirName)
                            .put("env", info.platform).put("checkInterval", info.checkInterval)
                            .put("lastCheckTime", info.lastCheckTime).put("current", info.currentVersion)
                            .put("base", info.baseVersion).put("path", info.path));
                }
            }
            return new JSONObject().put("bundles", bundles).toString();
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return "";
        }
    }
}
