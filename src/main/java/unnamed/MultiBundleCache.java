/*
 * Persists multi-bundle update state as named entries in one CacheStore, obtained from the
 * CacheProvider found through ServiceLocator under the name "Aui_multi_Cache_cp". Each getter and
 * setter looks the store up again and reads or writes a single fixed key, except the base bundle
 * version and break info, whose keys gain a channel or bundle-name suffix. String getters default
 * to "", int getters to 0 and the engine switch to false. resetMultiCache clears the login state,
 * bundle info, bundle names and first-login flag together.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class MultiBundleCache {
  /**
   * The Context argument is not used for the lookup; the store comes solely from ServiceLocator.
   */
  public static CacheStore getCacheStore(Context c) {
    return ServiceLocator.get(CacheProvider.class)
      .get("Aui_multi_Cache_cp");
  }
  
  public static void setLastCheckUpdateTask(Context c, String value) {
    getCacheStore(c).putString("last_check_update_task_multi", value);
  }
  
  public static String getLastCheckUpdateTask(Context c) {
    return getCacheStore(c).getString("last_check_update_task_multi", "");
  }
  
  public static void setLastCheckResponse(Context c, String value) {
    getCacheStore(c).putString("last_check_update_response_multi", value);
  }
  
  public static String getLastCheckResponse(Context c) {
    return getCacheStore(c)
      .getString("last_check_update_response_multi", "");
  }
  
  public static int getMultiLoginCpState(int callSite, Context c) {
    return 
      getCacheStore(c).getInt("ajx_multi_login_cp_state", 0);
  }
  
  public static void setMultiLoginCpState(int callSite, Context c, int value) {
    getCacheStore(c).putInt("ajx_multi_login_cp_state", value);
  }
  
  public static void setMultiBundleInfo(Context c, String value) {
    getCacheStore(c).putString("ajx_multi_bundle_info", value);
  }
  
  public static String getMultiBundleInfo(Context c) {
    return getCacheStore(c).getString("ajx_multi_bundle_info", "");
  }
  
  /**
   * Returns false when the switch has never been stored.
   */
  public static boolean isEngineSwitchOn(Context c) {
    return getCacheStore(c).getBoolean("AJX_ENGINE_SWITCH_STATE", false);
  }
  
  public static void setEngineSwitchState(Context c, boolean state) {
    getCacheStore(c).putBoolean("AJX_ENGINE_SWITCH_STATE", state);
  }
  
  public static void setMultiUpdateEngineVersion(Context c, String version) {
    getCacheStore(c).putString("ajx_multi_update_engine_version", version);
  }
  
  public static String getMultiUpdateEngineVersion(Context c) {
    return getCacheStore(c).getString("ajx_multi_update_engine_version", "");
  }
  
  public static void setShellBundleInfo(Context c, String value) {
    getCacheStore(c).putString("ajx_shell_bundle_info", value);
  }
  
  public static String getShellBundleInfo(Context c) {
    return getCacheStore(c).getString("ajx_shell_bundle_info", "");
  }
  
  public static int getFirstLoginFlag(int callSite, Context c) {
    return 
      getCacheStore(c).getInt("ajx_first_login_flag", 0);
  }
  
  public static void setFirstLoginFlag(int callSite, Context c, int value) {
    getCacheStore(c).putInt("ajx_first_login_flag", value);
  }
  
  public static void setBaseBundleVersion(Context c, String version) {
    // The key suffix is the channel current at write time, so for channel "x" the value lands
    // under "ajx_base_bundle_versionx"; a reader must pass the same channel to
    // getBaseBundleVersion to find it.
    String channel = AppEnvironment.instance.getChannel();
    getCacheStore(c)
      .putString("ajx_base_bundle_version" + channel, version);
  }
  
  /**
   * Unlike the other string getters this defaults to "0" when nothing is stored for that channel.
   */
  public static String getBaseBundleVersion(Context c, String channel) {
    return getCacheStore(c)
      .getString("ajx_base_bundle_version" + channel, "0");
  }
  
  public static String getMultiBundleNames(Context c) {
    return getCacheStore(c).getString("ajx_multi_bundle_names", "");
  }
  
  public static void setMultiBundleNames(Context c, String value) {
    getCacheStore(c).putString("ajx_multi_bundle_names", value);
  }
  
  /**
   * bundleName is a suffix of the key, not the stored value. The value is saved under that combined
   * key.
   */
  public static void setBaseBundleBreakInfo(Context c, String bundleName, String value) {
    getCacheStore(c)
      .putString("ajx_base_bundle_breakInfo" + bundleName, value);
  }
  
  public static String getBaseBundleBreakInfo(Context c, String bundleName) {
    return getCacheStore(c)
      .getString("ajx_base_bundle_breakInfo" + bundleName, "");
  }
  
  /**
   * Takes its Context from the application config, so it can run without a caller-supplied one.
   * Last-check task and response, engine switch, engine version, shell bundle info and base bundle
   * versions are left untouched.
   */
  public static void resetMultiCache() {
    Application context = AppEnvironment.instance.getConfig().getApplication();
    setMultiLoginCpState(3, context, 0);
    setMultiBundleInfo(context, "");
    setMultiBundleNames(context, "");
    setFirstLoginFlag(1, context, 0);
  }
}
