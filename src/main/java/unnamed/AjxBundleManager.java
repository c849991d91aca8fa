package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.utils.io.FileUtil;
import com.valdevia.ajx3.upgrade.NativeDownLoadPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance. Its fields are plain and unsynchronized,
 * except for the sink handshake guarded by lock, so callers are expected to use it from one
 * thread.
 */
public class AjxBundleManager {

    /**
     * Legacy-mode registry keyed by bundle name. bundleNames gives the iteration and persistence
     * order and can hold a name that has no map entry; persistence skips such names.
     */
    public HashMap<String, BundleInfo> bundleInfos = new HashMap<>();
    public List<String> bundleNames = new ArrayList<>();
    /**
     * One-app registry, kept the same way as the legacy pair. Several methods swap these
     * references for new collections rather than clearing them, so callers should not keep
     * references to them.
     */
    public HashMap<String, BundleInfo> engineBundleInfos = new HashMap<>();
    public List<String> engineBundleNames = new ArrayList<>();

    /**
     * The last rollbackInfo JSON passed to applyBundleUpdate. It is the payload that
     * deliverMessage and setPendingSink forward to the sink after patches are applied.
     */
    public String configJson;

    /**
     * Receiver for configJson. When it is absent, pendingDelivery records that one delivery is
     * owed, and setPendingSink pays it as soon as a sink arrives. Both are read and written only
     * under lock.
     */
    public volatile MessageSink pendingSink;
    public AtomicBoolean pendingDelivery = new AtomicBoolean(false);
    public final Object lock = new Object();

    public Context context;
    /**
     * Scratch directories under the cache dir: cpDiffTmpDir is cleared for one-app mode and
     * diffTmpDir for legacy mode. engineDir is the diff download root under the files dir, and
     * getDiffDirPath reassigns it.
     */
    public File cpDiffTmpDir;
    public File diffTmpDir;
    public File engineDir;

    public boolean initialized = false;
    public boolean started = false;
    public boolean forceEngineUpdate = false;
    public boolean oneAppSwitch = false;
    public boolean oneAppReady = false;
    public boolean cacheReady = false;
    public boolean updateRunning = false;
    /**
     * Text of the form "name:version;" for each bundle in the last applied update. The handler
     * sends it with every download-state message, so it must be set before
     * sendDelayedMessage("2").
     */
    public static String downloadVersion = "";
    /**
     * Parallel lists: the patch named at index i in patchNames has its update items at index i in
     * patchGroups. applyPatchEffects depends on this pairing when it reverts a failed patch.
     */
    public List<String> patchNames = new ArrayList<>();
    public List<List<BundleUpdateItem>> patchGroups = new ArrayList<>();

    public String baseDirName = null;

    /**
     * True only while checkUpdate builds its request. It is cleared again before the request is
     * posted, so it does not cover the time the network call is in flight.
     */
    public boolean checking = false;
    /**
     * One-shot listener for the next applied update. Each apply path calls it at most once and
     * then sets it to null, and the cancel methods drop it.
     */
    public UpdateCallback updateCallback = null;
    public String traceId = "";
    public boolean forceLoad = false;
    public boolean startRequested = false;
    /**
     * pendingStart and startRequested together decide whether startLoad reloads the base bundle at
     * once or leaves the reload to a later ensureStarted(false) call. useCache and forceLoad store
     * startLoad's arguments for that later call.
     */
    public boolean pendingStart = true;
    public boolean useCache = true;

    public String engineVersion;
    /**
     * Time of the last unthrottled checkUpdate. Mode "2" requests made within FeatureFlags'
     * interval after it are throttled.
     */
    public long lastCheckTime;
    public StartCallback finishCallback;
    public DownloadTask downloadTask;
    public UpdateListener updateListener;
    /**
     * engineCache serves checkUpdate's engine-check flow and its pending groups. patchCache serves
     * checkAndRequestUpdate, loadWithUpdate and the patch-cancel paths. Both are created in
     * initDirs.
     */
    public DiffBundleManager engineCache;
    public DiffBundleManager patchCache;

    /**
     * publishOrderId of the last update applied by onEngineUpdate. checkPublishId compares it with
     * each new response to skip a publish that has already been applied.
     */
    public volatile String cachePublishId;
    public PatchStateHandler messageHandler = new PatchStateHandler(this);

    /**
     * Turns delayed state messages into a "download_patch_state" module message for the script
     * side. The no-argument Handler constructor binds it to the Looper of the thread that builds
     * the singleton, so the first getInstance call must come from a Looper thread.
     */
    public static class PatchStateHandler extends Handler {
        public PatchStateHandler(AjxBundleManager manager) {
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // msg.obj is the state string given to sendDelayedMessage; a null obj would throw
            // here. Type "2" also writes a trace line before the post.
            String type = msg.obj.toString();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", type);
                jsonObject.put("downloadVersion", getDownloadVersion());
                if (TextUtils.equals("2", msg.obj.toString())) {
                    String successMsg = "资源下载完成状态已同步ajx: " + msg.obj.toString();
                    EventTracker.trace("ajxPatchEffect", successMsg);
                }
                Ajx.getInstance().postModuleMessageToAjx("download_patch_state", jsonObject.toString());
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }


    /**
     * Holder-class idiom: the JVM creates INSTANCE once, on the first get(), without explicit
     * locking.
     */
    public static class InstanceHolder {
        public static final AjxBundleManager INSTANCE = new AjxBundleManager();

        public static AjxBundleManager get() {
            return INSTANCE;
        }
    }

    public static AjxBundleManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Copies a server-sent check interval onto an existing one-app entry. It does nothing for a
     * null item, an empty name, the sentinel interval -10000 or a bundle the registry does not
     * know, and it never creates entries.
     */
    public void updateEngineInterval(BundleUpdateItem bundleUpdateItem) {
        if (bundleUpdateItem == null) {
            return;
        }
        if (TextUtils.isEmpty(bundleUpdateItem.bundleName)) {
            return;
        }
        if (bundleUpdateItem.checkInterval == -10000L) {
            return;
        }
        BundleInfo bundleInfo = engineBundleInfos.get(bundleUpdateItem.bundleName);
        if (bundleInfo != null) {
            bundleInfo.checkInterval = bundleUpdateItem.checkInterval;
        }
    }

    /**
     * Reports whether the app build differs from the one saved in preferences. It returns true
     * when the version codes differ, or when the codes match but the names differ. In this branch
     * the saved values are left as they are; the call also writes the first-login flag from the
     * saved code.
     */
    public final boolean isEngineVersionChanged() {
        try {
            int savedCode = LegacySpStore.getSavedVersionCode(context);
            String savedVersionName = LegacySpStore.getSavedVersionName(context);
            MultiBundleCache.setFirstLoginFlag(2, context, savedCode);
            int versionCode = LegacySpStore.getCurrentVersionCode();
            String versionName = LegacySpStore.getCurrentVersionName();
            if (savedCode == versionCode) {
                return !savedVersionName.equals(versionName);
            }
            return true;
        } catch (ClassCastException e) {
            String versionStr = LegacySpStore.getSavedVersionText(context);
            if (versionStr.contains(".")) {
                String[] split = versionStr.split("\\.");
                versionStr = split.length == 4 ? split[0] + split[1] + split[2] : "0";
            }
            int savedVersionCode = Integer.parseInt(versionStr);
            MultiBundleCache.setFirstLoginFlag(3, context, savedVersionCode);
            int currentVersionCode = DeviceInfo.getVersionCode();
            if (savedVersionCode == currentVersionCode) {
                return false;
            }
            // Only this fallback path rewrites the saved code and name, and it does so only when
            // they differ from the current build.
            LegacySpStore.setSavedVersionCode(context, currentVersionCode);
            LegacySpStore.setSavedVersionName(context, DeviceInfo.getVersionName());
            return true;
        }
    }

    /**
     * fromBaseDir reads bundle_info.json from the tenant base directory, and false reads it from assets
     * under baseDirName or "ajx_file_base". Entries are appended to the active lists without
     * clearing them, so a repeated name is listed twice but mapped once. Returns the persisted
     * joined info, or null when the file, "bundles" or its entries are missing.
     */
    public final String loadBundleInfo(Context context, boolean fromBaseDir) {
        String readFile;
        if (fromBaseDir) {
            // The base-directory copy belongs to the current tenant, see getBaseDirPath, so it is
            // tenant-specific, unlike the asset copy read below.
            readFile = BundleFileUtils.readFile(getBaseDirPath() + "/bundle_info.json");
            if (TextUtils.isEmpty(readFile)) {
                return null;
            }
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(baseDirName == null ? "ajx_file_base" : baseDirName);
            sb.append("/bundle_info.json");
            byte[] bytes = readAssetBytes(context, sb.toString());
            if (bytes == null) {
                return null;
            }
            readFile = new String(bytes);
        }
        StringBuilder names = new StringBuilder();
        try {
            JSONObject root = new JSONObject(readFile);
            // engineVersion is taken from the file before the bundle checks, so a file with no
            // usable bundles still replaces the version field even though the method returns null.
            if (root.has("engineVersion")) {
                this.engineVersion = root.getString("engineVersion");
            }

            if (!root.has("bundles")) {
                return null;
            }
            String bundles = root.getString("bundles");
            if (TextUtils.isEmpty(bundles)) {
                return null;
            }

            JSONArray array = new JSONArray(bundles);
            int length = array.length();
            if (length <= 0) {
                return null;
            }
            // An entry is kept only if it has both "name" and "fileName" and both are non-empty. A
            // missing "env" becomes "all" and a missing interval becomes -1. A bad entry throws
            // JSONException and ends the loop, but the entries read before it stay registered and
            // persisted.
            for (int i = 0; i < length; i++) {
                String entry = array.getString(i);
                if (!TextUtils.isEmpty(entry)) {
                    JSONObject object = new JSONObject(entry);
                    if (object.has("name") && object.has("fileName")) {
                        String name = object.getString("name");
                        String fileName = object.getString("fileName");
                        String env = object.has("env") ? object.getString("env") : "all";
                        long checkInterval = -1;
                        if (object.has("checkInterval")) {
                            checkInterval = object.getLong("checkInterval");
                        }
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)) {
                            // Builds the ";"-joined list, for example a, b → "a;b". The same
                            // string format is split again by loadEngineBundlesFromPrefs and
                            // loadBundlesFromPrefs.
                            if (names.length() <= 0) {
                                names.append(name);
                            } else {
                                names.append(";");
                                names.append(name);
                            }
                            if (AppConfig.INSTANCE.isOneApp()) {
                                engineBundleNames.add(name);
                            } else {
                                bundleNames.add(name);
                            }
                            BundleInfo bundleInfo = new BundleInfo(name, fileName, env);
                            bundleInfo.checkInterval = checkInterval;
                            bundleInfo.lastCheckTime = 0L;
                            if (AppConfig.INSTANCE.isOneApp()) {
                                engineBundleInfos.put(bundleInfo.name, bundleInfo);
                            } else {
                                this.bundleInfos.put(bundleInfo.name, bundleInfo);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        if (names.length() > 0) {
            String joinedNames = names.toString().trim();
            if (AppConfig.INSTANCE.isOneApp()) {
                MultiBundleCache.setMultiBundleNames(context, joinedNames);
            } else {
                LegacySpStore.setBundleNamesSp(context, joinedNames);
            }
        }
        String joinBundles;
        if (AppConfig.INSTANCE.isOneApp()) {
            // When a shell-mode asset load finds a valid shell snapshot saved earlier by
            // saveBundleInfo(true, ...), that snapshot replaces the entries just parsed. Names are
            // rebuilt from the map keys, so their order follows the HashMap and not the file.
            if (AppConfig.INSTANCE.isShellMode() && !fromBaseDir) {
                joinBundles = MultiBundleCache.getShellBundleInfo(context);
                boolean isValidJson = BundleFileUtils.isValidJson(joinBundles);
                if (!TextUtils.isEmpty(joinBundles) && isValidJson) {
                    this.engineBundleInfos.clear();
                    BundleInfo.parseBundles(joinBundles, this.engineBundleInfos);
                    this.engineBundleNames = new ArrayList<>(this.engineBundleInfos.keySet());
                    StringBuilder sb = new StringBuilder();
                    for (String name : this.engineBundleNames) {
                        if (sb.length() <= 0) {
                            sb.append(name);
                        } else {
                            sb.append(";");
                            sb.append(name);
                        }
                    }
                    if (sb.length() > 0) {
                        MultiBundleCache.setMultiBundleNames(context, sb.toString().trim());
                    }
                } else {
                    joinBundles = BundleInfo.joinBundles(this.engineBundleNames, this.engineBundleInfos);
                }
            } else {
                joinBundles = BundleInfo.joinBundles(this.engineBundleNames, this.engineBundleInfos);
            }
            // The joined info and the engine version are always persisted in one-app mode, even
            // when the snapshot or the registry is empty.
            MultiBundleCache.setMultiBundleInfo(context, joinBundles);
            MultiBundleCache.setMultiUpdateEngineVersion(context, this.engineVersion);
        } else {
            joinBundles = BundleInfo.joinBundles(this.bundleNames, this.bundleInfos);
            LegacySpStore.setBundleInfoSp(context, joinBundles);
            LegacySpStore.setEngineVersionSp(context, this.engineVersion);
        }
        return joinBundles;
    }

    public void updateBundleInterval(BundleUpdateItem bundleUpdateItem) {
        if (bundleUpdateItem == null) {
            return;
        }
        if (TextUtils.isEmpty(bundleUpdateItem.bundleName)) {
            return;
        }
        if (bundleUpdateItem.checkInterval == -10000L) {
            return;
        }
        BundleInfo bundleInfo = this.bundleInfos.get(bundleUpdateItem.bundleName);
        if (bundleInfo != null) {
            bundleInfo.checkInterval = bundleUpdateItem.checkInterval;
        }
    }

    /**
     * Both path helpers give every listed entry the absolute path of engineDir, so initDirs or
     * getDiffDirPath must have set engineDir first. Names that have no map entry are skipped.
     */
    public final void updateEnginePaths() {
        for (String name : this.engineBundleNames) {
            BundleInfo bundleInfo = this.engineBundleInfos.get(name);
            if (bundleInfo != null) {
                bundleInfo.attachBaseDir(this.engineDir.getAbsolutePath());
            }
        }
    }

    public final void updateNonEnginePaths() {
        for (String name : this.bundleNames) {
            BundleInfo bundleInfo = this.bundleInfos.get(name);
            if (bundleInfo != null) {
                bundleInfo.attachBaseDir(this.engineDir.getAbsolutePath());
            }
        }
    }

    /**
     * Writes only the registry of the active mode. In legacy mode a name is kept only if it has an
     * entry, for example names [a, b] with only a in the map saves "a".
     */
    public final void saveBundleNames() {
        if (AppConfig.INSTANCE.isOneApp()) {
            saveEngineNames();
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String name : this.bundleNames) {
            BundleInfo bundleInfo = this.bundleInfos.get(name);
            if (bundleInfo != null) {
                if (sb.length() <= 0) {
                    sb.append(name);
                } else {
                    sb.append(";");
                    sb.append(name);
                }
            }
        }
        String joinedNames = sb.toString().trim();
        LegacySpStore.setBundleNamesSp(this.context, joinedNames);
        String joinBundles = BundleInfo.joinBundles(this.bundleNames, this.bundleInfos);
        LegacySpStore.setBundleInfoSp(this.context, joinBundles);
    }

    /**
     * toShell selects the shell preference slot. Otherwise toFile selects the engineBundleInfo.json file in
     * the base directory. With both false nothing is written.
     */
    public final void saveBundleInfo(boolean toShell, boolean toFile) {
        // The joined info always comes from the one-app registry, whichever flags are passed.
        String joinBundles = BundleInfo.joinBundles(this.engineBundleNames, this.engineBundleInfos);
        if (toShell) {
            MultiBundleCache.setShellBundleInfo(this.context, joinBundles);
        } else if (toFile) {
            BundleFileUtils.writeFile(joinBundles, getBaseDirPath() + "/engineBundleInfo.json");
        }
    }

    /**
     * Returns true only when isSamePublishId matches, for example cached "P1" and response "P1".
     * The caller then ignores that response. Both outcomes are traced. An exception during the
     * comparison is logged and treated as a different id.
     */
    public final boolean checkPublishId(JSONObject response) {
        JSONObject trace;
        String publishId = "";
        try {
            publishId = response.optString("publishOrderId");
            if (isSamePublishId(publishId)) {
                try {
                    trace = new JSONObject();
                    trace.put("type", "same_publishID");
                    trace.put("publishId", publishId);
                    EventTracker.trace("ajxUpdate", trace.toString());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            trace = new JSONObject();
            trace.put("type", "diff_publishID");
            trace.put("newPublishId", publishId);
            trace.put("cachePublishId", this.cachePublishId);
            EventTracker.trace("ajxUpdate", trace.toString());
        } catch (Exception e2) {
            ErrorLogger.log(e2);
        }
        return false;
    }

    /**
     * Logs the response's publish id with the request mode for reporting. This happens only when
     * the feature flag is on and the id is neither empty nor the literal text "null", which
     * optString can return for a JSON null.
     */
    public final void reportPublishOrder(String response, String requestMode) {
        if (FeatureFlags.isPublishReportEnabled()) {
            try {
                String publishId = new JSONObject(response).optString("publishOrderId");
                if (!TextUtils.isEmpty(publishId) && !"null".equals(publishId)) {
                    JSONObject params = new JSONObject();
                    params.put("publishOrderId", publishId);
                    params.put("requestMode", requestMode);
                    Logger.logJson("ajx_publish", "config_touch", params);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * The check is off when the feature flag is off. Empty ids and the text "null" never match, so
     * a response without an id is always processed.
     */
    public final boolean isSamePublishId(String publishId) {
        return FeatureFlags.isPublishIdCheckEnabled() && !TextUtils.isEmpty(publishId) && !"null".equals(publishId) && this.cachePublishId.equals(publishId);
    }

    /**
     * Resets the download state of one entry, the one-app entry here and the legacy entry in the
     * method below, before new versions are written to it. Unknown names are ignored.
     */
    public final void resetBundleState(String bundleName) {
        BundleInfo bundleInfo = engineBundleInfos.get(bundleName);
        if (bundleInfo != null) {
            bundleInfo.reset();
        }
    }

    public final void resetNonEngineBundleState(String bundleName) {
        BundleInfo bundleInfo = bundleInfos.get(bundleName);
        if (bundleInfo != null) {
            bundleInfo.reset();
        }
    }

    /**
     * Reads engineVersion from the default asset path, which is not affected by baseDirName. A
     * missing file, a missing key or bad JSON all give the fixed fallback literal.
     */
    public final String readEngineVersion() {
        byte[] bytes = readAssetBytes(this.context, "ajx_file_base/bundle_info.json");
        String defaultVersion = "v0011";
        if (bytes == null) {
            return defaultVersion;
        }
        try {
            JSONObject info = new JSONObject(new String(bytes));
            return info.has("engineVersion") ? info.getString("engineVersion") : defaultVersion;
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return defaultVersion;
        }
    }

    /**
     * Reads a whole asset in 1024-byte chunks. Both a missing asset (IOException) and an
     * OutOfMemoryError give null, which callers treat as "no file".
     */
    public static byte[] readAssetBytes(Context context, String path) {
        AssetManager assets = context.getAssets();
        try {
            InputStream inputStream = assets.open(path);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            inputStream.close();
            return byteArray;
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    public void initDirs(Context context) {
        this.context = context;
        // engineDir, the two scratch dirs and both caches depend on the tenant id and mode at this
        // moment. A later tenant change therefore does not move engineDir until getDiffDirPath is
        // called again.
        engineDir = new File(context.getFilesDir(), getDiffDirName());
        this.diffTmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        this.cpDiffTmpDir = new File(context.getCacheDir(), "ajx_cp_diff_tmp");
        this.engineCache = new DiffBundleManager(context);
        this.patchCache = new DiffBundleManager(context);
    }

    /**
     * Fills the one-app check body. It returns true only when it writes the minimal request with
     * empty packages. That happens outside shell mode when the registry is empty, the base
     * directory is not ready, the CP state is locked or a base is needed; the last two also wipe
     * the base, engine and CP scratch directories. All other outcomes, including an exception,
     * return false.
     */
    public final boolean fillCheckRequest(JSONObject jsonObject) {
        try {
            String version = TextUtils.isEmpty(engineVersion) ? readEngineVersion() : engineVersion;
            AppConfig appConfig = AppConfig.INSTANCE;
            boolean cpLock = BundleFileUtils.isCpLocked(MultiBundleCache.getMultiLoginCpState(0, context));
            boolean isBaseNeeded = BundleFileUtils.isBaseNeeded(getBaseDirPath());

            if (!appConfig.isShellMode() && (this.engineBundleInfos.isEmpty() || this.engineBundleNames.isEmpty()
                    || !BundleFileUtils.isBundleReady(getBaseDirPath()) || cpLock || isBaseNeeded)) {
                if (cpLock || isBaseNeeded) {
                    clearCacheDirs();
                }
                jsonObject.put("engine", version);
                jsonObject.put("packages", new JSONObject());
                jsonObject.put("tenantId", appConfig.getTenantId());
                return true;
            }

            JSONObject packages = new JSONObject();
            // Lists each known bundle as {"current", "base"}. Entries whose stored name differs
            // from their key are left out, so the server sees only consistent entries.
            for (String name : this.engineBundleNames) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                BundleInfo bundle = this.engineBundleInfos.get(name);
                if (bundle != null && name.equals(bundle.name)) {
                    JSONObject versionInfo = new JSONObject();
                    try {
                        versionInfo.put("current", bundle.getCurrentVersion());
                        versionInfo.put("base", bundle.getBaseVersion());
                        packages.put(name, versionInfo);
                    } catch (JSONException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
            // This path falls back to the engine version persisted for one-app mode, not to the
            // asset value used in the minimal request above.
            if (TextUtils.isEmpty(this.engineVersion)) {
                this.engineVersion = MultiBundleCache.getMultiUpdateEngineVersion(this.context);
            }
            jsonObject.put("engine", this.engineVersion);
            jsonObject.put("packages", packages);
            jsonObject.put("tenantId", AppConfig.INSTANCE.getTenantId());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * Builds the check body for the active mode. One-app mode is handed entirely to
     * fillCheckRequest, and its return value is dropped. An empty legacy registry sends the engine
     * version with empty packages, which makes checkUpdate return without a network call.
     */
    public final void fillRequestJson(JSONObject request) {
        try {
            String version;
            if (TextUtils.isEmpty(this.engineVersion)) {
                version = readEngineVersion();
            } else {
                version = this.engineVersion;
            }
            JSONObject packages = new JSONObject();
            if (AppConfig.INSTANCE.isOneApp()) {
                fillCheckRequest(request);
                return;
            }
            if (this.bundleInfos.isEmpty() || this.bundleNames.isEmpty()) {
                request.put("engine", version);
                request.put("packages", new JSONObject());
                return;
            }
            for (String bundleName : this.bundleNames) {
                if (TextUtils.isEmpty(bundleName)) {
                    continue;
                }
                BundleInfo bundleInfo = this.bundleInfos.get(bundleName);
                if (bundleInfo != null && bundleName.equals(bundleInfo.name)) {
                    JSONObject versionInfo = new JSONObject();
                    try {
                        versionInfo.put("current", bundleInfo.getCurrentVersion());
                        versionInfo.put("base", bundleInfo.getBaseVersion());
                        packages.put(bundleName, versionInfo);
                    } catch (JSONException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
            // The first request made before any bundle_info load stores the asset version here, so
            // later requests send the same value.
            if (TextUtils.isEmpty(this.engineVersion)) {
                this.engineVersion = version;
            }
            request.put("engine", this.engineVersion);
            request.put("packages", packages);
            if (AppConfig.INSTANCE.isOneApp()) {
                request.put("tenantId", AppConfig.INSTANCE.getTenantId());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static String getDownloadVersion() {
        return downloadVersion;
    }

    public void setBaseDirName(String baseDirName) {
        this.baseDirName = baseDirName;
    }

    /**
     * Tenant base directory: <filesDir>/<tenantId>/ajxbase. It is recomputed on every call, so a
     * tenant change moves it at once.
     */
    public String getBaseDirPath() {
        String path = context.getFilesDir() + "/" + AppConfig.INSTANCE.getTenantId() + "/ajxbase";
        return new File(path).getAbsolutePath();
    }

    /**
     * Recomputes the diff directory and also replaces engineDir. After a tenant switch, this call
     * points the path helpers and the cleaners at the new tenant.
     */
    public String getDiffDirPath() {
        String dirName = context.getFilesDir() + "/" + getDiffDirName();
        return (this.engineDir = new File(dirName)).getAbsolutePath();
    }

    public String getEngineDirPath() {
        return this.engineDir.getAbsolutePath();
    }

    /**
     * Local environments share the fixed "ajx_diff" directory, while every other environment gets
     * "<tenantId>/ajxdiff" relative to the files dir.
     */
    public String getDiffDirName() {
        AppConfig appConfig = AppConfig.INSTANCE;
        String tenantDir = appConfig.getTenantId() + "/ajxdiff";
        if (appConfig.isLocalEnv()) {
            return "ajx_diff";
        }
        return tenantDir;
    }

    /**
     * Returns "" when the bundle is unknown or has no dirName. In a local environment the result
     * is relative to assets, for example "ajx_file_base/<dirName>"; otherwise it is absolute under
     * the tenant base directory.
     */
    public String getBundlePath(String bundleName) {
        AppConfig appConfig = AppConfig.INSTANCE;
        BundleInfo bundleInfo;
        if (appConfig.isOneApp()) {
            bundleInfo = this.engineBundleInfos.get(bundleName);
        } else {
            bundleInfo = this.bundleInfos.get(bundleName);
        }
        if (bundleInfo == null) {
            return "";
        }
        String dirName = bundleInfo.dirName;
        if (TextUtils.isEmpty(dirName)) {
            return "";
        }
        if (appConfig.isLocalEnv()) {
            StringBuilder sb = new StringBuilder();
            sb.append(baseDirName == null ? "ajx_file_base" : baseDirName);
            sb.append("/");
            sb.append(dirName);
            return sb.toString();
        }
        return getBaseDirPath() + "/" + dirName;
    }

    public BundleInfo getBundleInfo(String bundleName) {
        if (AppConfig.INSTANCE.isOneApp()) {
            return this.engineBundleInfos.get(bundleName);
        }
        return this.bundleInfos.get(bundleName);
    }

    /**
     * Starts an engine update check for request mode reqMode. The registry is loaded from prefs
     * first if that has not happened yet; the host config decides the mode here, not
     * AppConfig.isOneApp.
     */
    public void checkUpdate(String reqMode) {
        if (!initialized) {
            if (Boolean.parseBoolean(AppConfig.INSTANCE.getHost().getConfig().getString("isOneApp"))) {
                initOneAppFromPrefs();
            } else {
                initFromPrefs();
            }
        }
        // Only requests of mode "2" are throttled by the feature-flag interval. Within it, the
        // only action is restoring saved preloads, and only when no check or preload groups are
        // active. Other modes skip the throttle but still wait for an idle state below.
        if (System.currentTimeMillis() - lastCheckTime < FeatureFlags.getCheckInterval().intervalMs && TextUtils.equals("2", reqMode)) {
            if (!engineCache.isGroupsPending() && !checking && !TextUtils.isEmpty(LegacySpStore.getGroupsJson(context))) {
                engineCache.restorePreloads();
            }
            return;
        }
        // A new check starts only when none is being built and engineCache has no pending groups.
        // Otherwise the call is dropped with no callback and no message.
        if (!checking && !engineCache.isGroupsPending()) {
            traceId = Logger.newTraceId();

            checking = true;
            lastCheckTime = System.currentTimeMillis();
            AppConfig appConfig = AppConfig.INSTANCE;
            String url = appConfig.getBaseUrl() + "/api/v1/common/ajx/update/web";
            JSONObject reqObject = new JSONObject();

            try {
                JSONObject reqBody = new JSONObject();
                fillRequestJson(reqBody);
                if (appConfig.getForceOneApp() != null) {
                    reqBody.put("forceOneApp", "1");
                }

                // An empty packages object means nothing to compare. A "1" state message is then
                // sent after the usual delay and no request is made.
                JSONObject packages = reqBody.optJSONObject("packages");
                if (packages == null || packages == JSONObject.NULL || "{}".equals(packages.toString())) {
                    checking = false;
                    sendDelayedMessage("1");
                    return;
                }
                checking = false;

                reqObject.put("url", url);
                reqObject.put("method", "post");

                // Asks the network layer to sign the request with these three parameters; the same
                // list is used by every update request in this class.
                JSONObject signConfig = new JSONObject();
                JSONArray signArray = new JSONArray();
                signArray.put("_yy_eid");
                signArray.put("_yy_ts");
                signArray.put("channel");
                signConfig.put("sign", signArray);
                reqObject.put("aosSign", signConfig);
                reqObject.put("body", reqBody);
            } catch (JSONException ignored) {
            }

            NetworkService ns = ServiceLocator.get(NetworkService.class);
            // The response is handled asynchronously by handleEngineCheckResponse with the same
            // reqMode, which reportPublishOrder uses later.
            ns.postJson(reqObject.toString(), response -> this.handleEngineCheckResponse(reqMode, response));
        }
    }

    /**
     * Patch-cache check with a result callback. When download groups are already queued, no
     * request is made: cb gets null and the cache is paused. The boolean from fillCheckRequest is
     * ignored, so the minimal and the full body are both posted.
     */
    public void checkAndRequestUpdate(final ResultCallback cb) {
        if (patchCache.downloadGroups.isEmpty()) {
            traceId = Logger.newTraceId();
            String url = AppConfig.INSTANCE.getBaseUrl() + "/api/v1/common/ajx/update/web";

            JSONObject outer = new JSONObject();
            JSONObject body = new JSONObject();
            fillCheckRequest(body);

            try {
                outer.put("url", url);
                outer.put("method", "post");
                outer.put("body", body);

                JSONObject signConfig = new JSONObject();
                JSONArray signArray = new JSONArray();
                signArray.put("_yy_eid");
                signArray.put("_yy_ts");
                signArray.put("channel");
                signConfig.put("sign", signArray);
                outer.put("aosSign", signConfig);
            } catch (JSONException ignored) {}

            NetworkService ns = ServiceLocator.get(NetworkService.class);
            ns.postJson(outer.toString(), new NetworkCallback() {
                @Override
                public void onResponse(@NonNull HttpResponse response) {
                    String data;
                    if (response.getStatusCode() == 200) {
                        try {
                            JSONObject json = new JSONObject(response.getBody());
                            data = json.optString("data");
                            UpdateResult outcome = new UpdateResult();
                            // handleResponse fills outcome from the response data. The callback
                            // then gets the cache's loaded and total progress, taken from
                            // getProgress as [loaded, total].
                            AjxBundleManager.this.patchCache.handleResponse(data, false, outcome);
                            long[] progress = AjxBundleManager.this.patchCache.getProgress();
                            outcome.loaded = progress[0];
                            outcome.total = progress[1];
                            cb.onResult(outcome);
                            JSONObject logData = Logger.buildParams(data, true, false);
                            Logger.logEvent(16, 0, "check update for bundle update", false, AjxBundleManager.this.traceId, logData);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                            cb.onResult(new UpdateResult(0, 0L));
                        }
                    } else {
                        cb.onResult(new UpdateResult(0, 0L));
                        Logger.logStatus(11, -1, "check update error ", false, AjxBundleManager.this.traceId);
                    }
                }
            });
        } else {
            cb.onResult(null);
            patchCache.pause();
        }
    }

    /**
     * Stops the engine download: the cache is paused and saved, any live task is cancelled and
     * dropped, and the active registry is persisted so that entries applied so far are kept.
     */
    public void cancelRequest() {
        engineCache.pauseAndSave();
        if (this.downloadTask != null && !this.downloadTask.isCancelled()) {
            this.downloadTask.cancel();
            this.downloadTask = null;
        }
        saveBundleNames();
    }

    /**
     * Applies each queued patch through the native layer and reads its boolean result from the
     * Parcel, which is rewound first. For a failed patch at index i, every item in patchGroups[i]
     * is reverted in the way that suits the mode. Both lists are cleared after the loop, whether
     * patches succeeded or failed.
     */
    public void applyPatchEffects() {
        if (this.patchNames != null && !this.patchNames.isEmpty()) {
            for (int i = 0; i < this.patchNames.size(); i++) {
                String patch = this.patchNames.get(i);
                Parcel parcel = AjxFileInfo.addPatchList(patch);
                parcel.reset();
                boolean success = parcel.readBoolean();
                String status = success ? "成功" : "失败";
                EventTracker.trace("ajxPatchEffect", "热生效资源追加执行状态: " + status);

                if (!success) {
                    if (patchGroups != null && !patchGroups.isEmpty() && patchGroups.get(i) != null && !patchGroups.get(i).isEmpty()) {
                        List<BundleUpdateItem> needUpdate = patchGroups.get(i);
                        for (BundleUpdateItem item : needUpdate) {
                            if (AppConfig.INSTANCE.isOneApp()) {
                                item.revertAjx();
                            } else {
                                item.revertBundle();
                            }
                        }
                    }
                }
            }
            clearPatches();
        }
    }

    public boolean isPatchBusy() {
        return engineCache != null && engineCache.isGroupsPending();
    }

    /**
     * Writes finished legacy patches into the legacy registry. Every named item has its download
     * state reset, but a skipped item is not written. A known name without an entry and an unknown
     * name both get a new entry, the latter also added to bundleNames. Each written entry gets a
     * check time of now and a -1 interval when the item has the sentinel.
     */
    public void applyPatches(List<BundleUpdateItem> itemList) {
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder versionBuilder = new StringBuilder();
        long ts = System.currentTimeMillis();

        for (BundleUpdateItem item : itemList) {
            if (!TextUtils.isEmpty(item.bundleName)) {
                nameBuilder.append(item.bundleName).append(":")
                        .append(AjxFileInfo.getLoadedDiffAjxFileVersion(item.bundleName))
                        .append(";");
                versionBuilder.append(item.bundleName).append(":")
                        .append(item.version).append(";");
                resetNonEngineBundleState(item.bundleName);

                if (!item.skipped) {
                    if (bundleNames.contains(item.bundleName)) {
                        BundleInfo bundleInfo = bundleInfos.get(item.bundleName);
                        if (bundleInfo != null) {
                            bundleInfo.setVersions(item.path, item.checksum);
                            if (item.checkInterval != -10000L) {
                                bundleInfo.checkInterval = item.checkInterval;
                            }
                            bundleInfo.lastCheckTime = ts;
                        } else {
                            BundleInfo newInfo = new BundleInfo(item.bundleName, "", item.platform);
                            newInfo.setVersions(item.path, item.checksum);
                            if (item.checkInterval != -10000L) {
                                newInfo.checkInterval = item.checkInterval;
                            } else {
                                newInfo.checkInterval = -1L;
                            }
                            newInfo.lastCheckTime = ts;
                            bundleInfos.put(item.bundleName, newInfo);
                        }
                    } else {
                        bundleNames.add(item.bundleName);
                        BundleInfo newInfo = new BundleInfo(item.bundleName, "", item.platform);
                        newInfo.setVersions(item.path, item.checksum);
                        if (item.checkInterval != -10000L) {
                            newInfo.checkInterval = item.checkInterval;
                        } else {
                            newInfo.checkInterval = -1L;
                        }
                        newInfo.lastCheckTime = ts;
                        bundleInfos.put(item.bundleName, newInfo);
                    }
                }
            }
        }

        if (nameBuilder.length() > 0) {
            Logger.logStatus(10, 0, nameBuilder.toString(), updateCallback != null, traceId);
        }

        // Persists the registry before configJson is delivered, so the receiver sees the stored
        // state.
        saveBundleNames();
        deliverMessage(configJson);
    }

    /**
     * Turns rollback data into patch items. rollbackInfo.bundles is paired with the "bundles" of
     * the first group in updateData. Any pair with no current item, an unknown bundle, an invalid
     * previous item or a previous item with the current path drops the whole batch. A pair without
     * a previous item queues the current item marked skipped, so applyPatches only resets it.
     */
    public void applyBundleUpdate(String bundleInfo, String updateData) {
        if (FeatureFlags.isPatchEnabled()) {
            try {
                // Saved before parsing, so configJson is updated even when the batch is dropped or
                // the JSON is bad.
                this.configJson = bundleInfo;
                JSONObject infoJson = new JSONObject(bundleInfo);
                String bundleConfigStr = null;

                if (updateData != null && !TextUtils.isEmpty(updateData) && !"null".equals(updateData)) {
                    JSONArray configArray = new JSONArray(updateData);
                    if (configArray.length() > 0) {
                        String firstConfig = configArray.getString(0);
                        if (!TextUtils.isEmpty(firstConfig)) {
                            JSONObject config = new JSONObject(firstConfig);
                            bundleConfigStr = config.has("bundles") ? config.getString("bundles") : null;
                        }
                    }
                }

                List<BundlePair> pairs = BundleConfigParser.parse(context, infoJson.getString("bundles"), bundleConfigStr);
                if (pairs != null && !pairs.isEmpty()) {
                    List<BundleUpdateItem> updateItems = new ArrayList<>();

                    for (BundlePair pair : pairs) {
                        String bundleName = pair.bundleName;
                        BundleUpdateItem currentItem = pair.current;
                        if (currentItem == null) {
                            updateItems.clear();
                            return;
                        }

                        BundleInfo bundleInfoObj = bundleInfos.get(bundleName);
                        if (bundleInfoObj == null) {
                            updateItems.clear();
                            return;
                        }

                        if (pair.previous == null) {
                            currentItem.skipped = true;
                            updateItems.add(currentItem);
                        } else if (!pair.previous.isValid() || pair.previous.path.equals(currentItem.path)) {
                            updateItems.clear();
                            return;
                        } else {
                            updateItems.add(pair.previous);
                        }
                    }

                    if (updateItems.size() > 0) {
                        PatchManager.getInstance().enqueuePatches(updateItems);
                    }
                }
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Loads the base bundle set and installs it through Ajx.changeBaseAjx. In one-app mode it
     * always calls loadBundleInfo(fromBaseDir) and then uses the saved engineBundleInfo.json,
     * unless forceEngineUpdate is set or that file is empty. In legacy mode switchAjx reads assets
     * and otherwise resolveBundleInfo decides. When the directory check fails or the info is
     * empty, nothing is installed and startCallback is never called.
     */
    public final void reloadBaseAjx(final boolean isOneApp, final StartCallback startCallback, final boolean switchAjx) {
        String bundleInfo;
        String bundleDirName;
        if (isOneApp) {
            String content = BundleFileUtils.readFile(getBaseDirPath() + "/engineBundleInfo.json");
            String bundleInfoJson = loadBundleInfo(context, true);
            bundleDirName = getInstance().getBaseDirPath();
            if (forceEngineUpdate || TextUtils.isEmpty(content)) {
                bundleInfo = bundleInfoJson;
            } else {
                // The saved snapshot is persisted as the active info and merged over the map that
                // loadBundleInfo just filled; names loaded from bundle_info.json remain in
                // engineBundleNames.
                MultiBundleCache.setMultiBundleInfo(context, content);
                BundleInfo.parseBundles(content, this.engineBundleInfos);
                bundleInfo = content;
            }
        } else {
            if (baseDirName == null) {
                bundleDirName = "ajx_file_base";
            } else {
                bundleDirName = baseDirName;
            }
            if (switchAjx) {
                bundleInfo = loadBundleInfo(context, false);
            } else {
                bundleInfo = resolveBundleInfo();
            }
        }
        final String diffDirPath = getDiffDirPath();
        boolean isBundleDirValid = true;
        if (isOneApp) {
            isBundleDirValid = BundleFileUtils.isBundleDirValid(getInstance().getBaseDirPath());
        }
        if (isBundleDirValid && !TextUtils.isEmpty(bundleInfo)) {
            Ajx.getInstance().changeBaseAjx(new Ajx.OnBaseAjxChangeListener() {
                // The native side may ask for the base more than once, so the AjxFileInfo is built
                // on the first call and cached. That first call also switches AjxFileInfo to file
                // init mode.
                public AjxFileInfo baseAjx;

                @Override
                public AjxFileInfo getBaseAjx() {
                    if (this.baseAjx == null) {
                        this.baseAjx = new AjxFileInfo(bundleDirName, diffDirPath, bundleInfo);
                        AjxFileInfo.initMode = AjxFileInfo.FILE_INIT_MODE;
                    }
                    return this.baseAjx;
                }

                @Override
                public void onAjxChanged() {
                    // The const_app.json values are written through applyOneAppConfig before
                    // onStartDone, which then checks productId and eid.
                    if (isOneApp) {
                        String constContent = new String(AjxFileInfo.getFileDataByPath("path://ajx_bundle_driver_resource/saas/const/const_app.json"));
                        AjxBundleManager.this.applyOneAppConfig(constContent, "onAjxChanged");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("changeAjxInfo", switchAjx);
                    NavNotifier navNotifier = ServiceLocator.get(NavNotifier.class);
                    navNotifier.onNavigate(AppConfig.INSTANCE.getContext(), "onAjxChanged", bundle);
                    onStartDone(isOneApp, startCallback, switchAjx);
                }
            });
        }
    }

    /**
     * Handles the engine-check reply. A non-empty rollbackInfo.bundles array goes to
     * applyBundleUpdate. Otherwise a repeated publish id stops processing, and a new response is
     * applied to engineCache, logged and reported. An empty "data" does nothing. A non-200 status
     * or any exception, including a missing "groups" key on the rollback path, sends state "1".
     */
    private void handleEngineCheckResponse(String reqMode, HttpResponse response) {
        if (response.getStatusCode() == 200) {
            try {
                JSONObject json = new JSONObject(response.getBody());
                String data = json.optString("data");

                if (!TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    boolean handledRollback = false;
                    JSONArray rollbackBundles = null;

                    if (dataJson.has("rollbackInfo")) {
                        String rollbackInfo = dataJson.getString("rollbackInfo");
                        if (!TextUtils.isEmpty(rollbackInfo) && !"null".equals(rollbackInfo)) {
                            JSONObject rollback = dataJson.getJSONObject("rollbackInfo");
                            rollbackBundles = rollback.optJSONArray("bundles");
                        }
                    }

                    if (rollbackBundles != null && rollbackBundles.length() > 0) {
                        applyBundleUpdate(dataJson.getString("rollbackInfo"), dataJson.getString("groups"));
                        handledRollback = true;
                    }

                    if (!handledRollback) {
                        if (checkPublishId(dataJson)) {
                            return;
                        }
                        engineCache.applyResponse(data, false);
                        JSONObject logParams = Logger.buildParams(data, true, false);
                        Logger.logEvent(16, 0, "check update for bundle update", false, traceId, logParams);
                        reportPublishOrder(data, reqMode);
                    }
                }
            } catch (Exception e) {
                sendDelayedMessage("1");
            }
        } else {
            sendDelayedMessage("1");
            Logger.logStatus(11, -1, "check update error ", false, traceId);
        }
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Handles the patch-cache reply for loadWithUpdate and reports to updateListener, which must
     * already be set. Status 0 in one-app mode reports step 2 when the base directory is valid and
     * ready, after clearing the one-app registry, and step 3 otherwise. A positive status reports
     * step 4 with progress. Other cases report nothing, and a non-200 reply reports step 3.
     */
    private void handleRollbackCheckResponse(HttpResponse response) {
        if (response.getStatusCode() == 200) {
            try {
                JSONObject json = new JSONObject(response.getBody());
                String data = json.optString("data");
                UpdateResult outcome = new UpdateResult();
                outcome.status = patchCache.handleResponse(data, false, outcome);
                int status = outcome.status;

                if (AppConfig.INSTANCE.isOneApp() && status == 0) {
                    boolean restored = false;
                    if (BundleFileUtils.isBundleDirValid(getBaseDirPath()) && BundleFileUtils.isBundleReady(getBaseDirPath())) {
                        MultiBundleCache.setMultiLoginCpState(4, context, 1);
                        engineBundleInfos.clear();
                        engineBundleNames.clear();
                        updateListener.onUpdate(outcome, 2);
                        restored = true;
                    }
                    if (!restored) {
                        MultiBundleCache.setMultiLoginCpState(5, context, -1);
                        updateListener.onUpdate(outcome, 3);
                    }
                } else if (status > 0) {
                    long[] progress = patchCache.getProgress();
                    outcome.loaded = progress[0];
                    outcome.total = progress[1];
                    updateListener.onUpdate(outcome, 4);
                }

                JSONObject logData = Logger.buildParams(data, true, false);
                Logger.logEvent(16, 0, "check update for bundle update", false, traceId, logData);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            MultiBundleCache.setMultiLoginCpState(6, context, -1);
            updateListener.onUpdate(new UpdateResult(0, 0L), 3);
            Logger.logStatus(11, -1, "check update error ", false, traceId);
        }
    }

    /**
     * Records a finished legacy download. A null list sends state "0" and an empty one sends "1".
     * For a non-empty list each named item is written to the legacy registry, as in applyPatches
     * but without resets or skipping. The callback succeeds when at least one item had a name, the
     * registry and publish id are saved, and state "2" goes out with the new versions.
     */
    public void onEngineUpdate(List<BundleUpdateItem> updateList) {
        if (updateList == null) {
            getInstance().sendDelayedMessage("0");
        } else if (updateList.size() <= 0) {
            getInstance().sendDelayedMessage("1");
        }

        if (updateList != null && updateList.size() > 0) {
            StringBuilder idBuilder = new StringBuilder();
            StringBuilder vBuilder = new StringBuilder();
            long ts = System.currentTimeMillis();
            boolean changed = false;

            for (BundleUpdateItem item : updateList) {
                if (!TextUtils.isEmpty(item.bundleName)) {
                    idBuilder.append(item.bundleName).append(":")
                            .append(AjxFileInfo.getLoadedDiffAjxFileVersion(item.bundleName))
                            .append(";");
                    vBuilder.append(item.bundleName).append(":")
                            .append(item.version).append(";");

                    if (bundleNames.contains(item.bundleName)) {
                        BundleInfo bundleInfo = bundleInfos.get(item.bundleName);
                        if (bundleInfo != null) {
                            bundleInfo.setVersions(item.path, item.checksum);
                            if (item.checkInterval != -10000L) {
                                bundleInfo.checkInterval = item.checkInterval;
                            }
                            bundleInfo.lastCheckTime = ts;
                        } else {
                            BundleInfo newInfo = new BundleInfo(item.bundleName, "", item.platform);
                            newInfo.setVersions(item.path, item.checksum);
                            if (item.checkInterval != -10000L) {
                                newInfo.checkInterval = item.checkInterval;
                            } else {
                                newInfo.checkInterval = -1L;
                            }
                            newInfo.lastCheckTime = ts;
                            bundleInfos.put(item.bundleName, newInfo);
                        }
                    } else {
                        bundleNames.add(item.bundleName);
                        BundleInfo newInfo = new BundleInfo(item.bundleName, "", item.platform);
                        newInfo.setVersions(item.path, item.checksum);
                        if (item.checkInterval != -10000L) {
                            newInfo.checkInterval = item.checkInterval;
                        } else {
                            newInfo.checkInterval = -1L;
                        }
                        newInfo.lastCheckTime = ts;
                        bundleInfos.put(item.bundleName, newInfo);
                    }
                    changed = true;
                }
            }

            if (idBuilder.length() > 0) {
                Logger.logStatus(10, 0, idBuilder.toString(), updateCallback != null, traceId);
            }
            if (updateCallback != null) {
                if (changed) {
                    updateCallback.onSuccess();
                } else {
                    updateCallback.onFailed();
                }
                updateCallback = null;
            }

            saveBundleNames();
            // Storing the applied publish id makes checkPublishId ignore a later response with the
            // same id.
            cachePublishId = engineCache.lastPublishOrderId;
            downloadVersion = vBuilder.toString();
            getInstance().sendDelayedMessage("2");
        } else {
            if (updateCallback != null) {
                updateCallback.onFailed();
                updateCallback = null;
            }
            saveBundleNames();
        }
    }

    /**
     * Records a finished one-app download in the one-app registry. Tag "2" also sends state
     * messages: "0" for null, "1" for empty and "2" after applying. Versions are written only when
     * BundleFileUtils.shouldApplyPatch allows it. A type-2 item in one-app mode also gets its
     * dirName from the item path.
     */
    public void onUpdateResult(List<BundleUpdateItem> updateList, String tag) {
        if (TextUtils.equals("2", tag)) {
            if (updateList == null) {
                getInstance().sendDelayedMessage("0");
            } else if (updateList.size() <= 0) {
                getInstance().sendDelayedMessage("1");
            }
        }
        if (updateList == null || updateList.size() <= 0) {
            if (updateCallback != null) {
                updateCallback.onFailed();
                updateCallback = null;
            }
            saveEngineNames();
        } else {
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder versionBuilder = new StringBuilder();
            long ts = System.currentTimeMillis();
            boolean hasChanges = false;
            boolean rollBack = false;

            for (BundleUpdateItem item : updateList) {
                if (TextUtils.isEmpty(item.bundleName)) {
                    continue;
                }
                hasChanges = true;
                // Overwritten on every named item, so only the last named item's type decides
                // whether the snapshot goes to engineBundleInfo.json below.
                rollBack = (1 == item.type);
                nameBuilder.append(item.bundleName).append(":")
                        .append(AjxFileInfo.getLoadedDiffAjxFileVersion(item.bundleName))
                        .append(";");
                versionBuilder.append(item.bundleName).append(":")
                        .append(item.version).append(";");

                if (engineBundleNames.contains(item.bundleName)) {
                    BundleInfo bundleInfo = engineBundleInfos.get(item.bundleName);
                    if (bundleInfo != null) {
                        if (BundleFileUtils.shouldApplyPatch(item)) {
                            bundleInfo.setVersions(item.path, item.checksum);
                        }
                        if (item.checkInterval != -10000L) {
                            bundleInfo.checkInterval = item.checkInterval;
                        }
                        if (AppConfig.INSTANCE.isOneApp() && item.type == 2) {
                            bundleInfo.dirName = item.path;
                        }
                        bundleInfo.lastCheckTime = ts;
                    } else {
                        BundleInfo newInfo = new BundleInfo(item.bundleName, "", item.platform);
                        if (BundleFileUtils.shouldApplyPatch(item)) {
                            newInfo.setVersions(item.path, item.checksum);
                        }
                        if (item.checkInterval != -10000L) {
                            newInfo.checkInterval = item.checkInterval;
                        } else {
                            newInfo.checkInterval = -1L;
                        }
                        if (AppConfig.INSTANCE.isOneApp() && item.type == 2) {
                            newInfo.dirName = item.path;
                        }
                        newInfo.lastCheckTime = ts;
                        engineBundleInfos.put(item.bundleName, newInfo);
                    }
                } else {
                    engineBundleNames.add(item.bundleName);
                    BundleInfo newInfo;
                    if (AppConfig.INSTANCE.isOneApp() && item.type == 2) {
                        newInfo = new BundleInfo(item.bundleName, item.path, item.platform);
                    } else {
                        newInfo = new BundleInfo(item.bundleName, "", item.platform);
                    }
                    if (BundleFileUtils.shouldApplyPatch(item)) {
                        newInfo.setVersions(item.path, item.checksum);
                    }
                    if (item.checkInterval != -10000L) {
                        newInfo.checkInterval = item.checkInterval;
                    } else {
                        newInfo.checkInterval = -1L;
                    }
                    newInfo.lastCheckTime = ts;
                    engineBundleInfos.put(item.bundleName, newInfo);
                }
            }

            if (nameBuilder.length() > 0) {
                Logger.logStatus(10, 0, nameBuilder.toString(), updateCallback != null, traceId);
            }
            if (updateCallback != null) {
                if (hasChanges) {
                    updateCallback.onSuccess();
                } else {
                    updateCallback.onFailed();
                }
                updateCallback = null;
            }

            saveEngineNames();
            if (!updateList.isEmpty()) {
                // In shell mode the snapshot goes to the shell preference. Otherwise it goes to
                // the file only when the last item had type 1, see saveBundleInfo.
                saveBundleInfo(AppConfig.INSTANCE.isShellMode(), rollBack);
            }

            if (TextUtils.equals("2", tag)) {
                downloadVersion = versionBuilder.toString();
                getInstance().sendDelayedMessage("2");
            }
        }
    }

    /**
     * Saves the start arguments for ensureStarted and either reloads the base bundle now or leaves
     * the reload to a later call. Example: with startRequested true, pendingStart stays false, and
     * a later ensureStarted(false) does the reload. UpdateGuard is cleared unless forceLoad is
     * set.
     */
    public void startLoad(boolean forceEngineUpdate, boolean forceLoad, StartCallback callback, boolean useCache) {
        if (!forceLoad) {
            UpdateGuard.clear(context);
        }
        this.pendingStart = false;
        this.useCache = useCache;
        this.forceLoad = forceLoad;
        this.finishCallback = callback;
        this.forceEngineUpdate = forceEngineUpdate;
        if (!this.startRequested) {
            this.pendingStart = true;
            resetLoadingPages();
            // forceLoad is passed as reloadBaseAjx's isOneApp flag and useCache as its switchAjx
            // flag. ensureStarted repeats this mapping with the saved fields, so both paths choose
            // the base directory the same way.
            reloadBaseAjx(forceLoad, callback, useCache);
        }
    }

    /**
     * Cancels any engine load first. forceUpdate goes into startLoad's forceLoad position, so it
     * also keeps the UpdateGuard state, and the cache flag is always true.
     */
    public void startWithListener(boolean actualLoad, boolean forceUpdate, StartCallback listener) {
        cancelLoading();
        startLoad(actualLoad, forceUpdate, listener, true);
    }

    /**
     * Empties the one-app registry and finishes each AJX3 or web-view page in the stack, so no
     * page keeps using bundles that are about to be replaced.
     */
    public final void resetLoadingPages() {
        this.engineBundleNames.clear();
        this.engineBundleInfos.clear();
        List<PageInfo> pages = MapBridge.getPageStack();
        if (pages == null || pages.isEmpty()) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            HostPage page = MapBridge.getPage(i);
            PageNavigator navigator = page.getNavigator();
            if (navigator == PageNavigator.AJX3_PAGE || navigator == PageNavigator.WEB_VIEW_PAGE) {
                page.navigate(Navigable.NavOptions.OK, null);
                page.finish();
            }
        }
    }

    /**
     * Runs the deferred reload only when requested is false and no start is pending yet. It
     * always records requested as startRequested, so a true call defers the next startLoad.
     * Returns requested unchanged.
     */
    public boolean ensureStarted(boolean requested) {
        if (!requested && !this.pendingStart) {
            this.pendingStart = true;
            resetLoadingPages();
            reloadBaseAjx(this.forceLoad, this.finishCallback, this.useCache);
        }
        this.startRequested = requested;
        return requested;
    }

    public List<List<BundleUpdateItem>> getPatchGroups() {
        return patchGroups;
    }

    public List<String> getPatchNames() {
        return patchNames;
    }

    /**
     * Opens the native download page and, when a minimal check body was built, posts it. The page
     * gets mode 0 and the reply goes to handleRollbackCheckResponse. When fillCheckRequest returns
     * false, the page opens with mode 2 and no request is made. Nothing happens while patchCache
     * is downloading. The top page, when there is one, replaces pageActivity.
     */
    public void loadWithUpdate(final JsFunctionCallback callback, HostPage pageActivity) {
        cancelLoading();
        if (!initialized) {
            initOneAppFromPrefs();
        }
        if (!patchCache.isDownloading()) {
            // Restores downloads interrupted earlier when a check task was saved, before a new
            // request is made.
            if (!TextUtils.isEmpty(MultiBundleCache.getLastCheckUpdateTask(context))) {
                patchCache.restoreDownloads();
            }
            traceId = Logger.newTraceId();
            HostPage topPage = MapBridge.getTopPage();
            if (topPage != null) {
                pageActivity = topPage;
            }
            String baseUrl = AppConfig.INSTANCE.getBaseUrl();
            String url = baseUrl + "/api/v1/common/ajx/update/web";

            JSONObject body = new JSONObject();
            JSONObject requestBody = new JSONObject();
            boolean needsUpdate = fillCheckRequest(requestBody);

            if (needsUpdate) {
                LoadParams params = new LoadParams();
                params.putObject("call_back_info", callback);
                params.putInt("only_load_no_down", 0);
                params.putInt("down_files_total", 0);
                pageActivity.startPage(NativeDownLoadPage.class, params, -1);

                try {
                    body.put("url", url);
                    body.put("method", "post");
                    body.put("body", requestBody);

                    JSONObject authorization = new JSONObject();
                    JSONArray authArray = new JSONArray();
                    authArray.put("_yy_eid");
                    authArray.put("_yy_ts");
                    authArray.put("channel");
                    authorization.put("sign", authArray);
                    body.put("aosSign", authorization);
                } catch (JSONException e) {
                }

                NetworkService ns = ServiceLocator.get(NetworkService.class);
                ns.postJson(body.toString(), response -> handleRollbackCheckResponse(response));
            } else {
                MultiBundleCache.setMultiLoginCpState(7, context, 1);
                LoadParams loadParams = new LoadParams();
                loadParams.putObject("call_back_info", callback);
                loadParams.putInt("only_load_no_down", 2);
                loadParams.putInt("down_files_total", 0);
                pageActivity.startPage(NativeDownLoadPage.class, loadParams, -1);
            }
        }
    }

    /**
     * Rebuilds the legacy registry from bundle_info.json after a version change. It reads from the
     * files directory only in one-app mode with the first-login flag equal to 1, and otherwise from
     * assets. A missing file, no "bundles" key or an empty array returns early and leaves the
     * registry untouched. A parse error midway still merges the entries read so far.
     */
    public final void mergeBundleInfo(Context context) {
        String readFile;
        if (AppConfig.INSTANCE.isOneApp() && MultiBundleCache.getFirstLoginFlag(5, this.context) == 1) {
            readFile = BundleFileUtils.readFile(getBaseDirPath() + "/bundle_info.json");
            if (TextUtils.isEmpty(readFile)) {
                return;
            }
        } else {
            String path = (baseDirName == null ? "ajx_file_base" : baseDirName) + "/bundle_info.json";
            byte[] bytes = readAssetBytes(context, path);
            if (bytes == null) {
                return;
            }
            readFile = new String(bytes);
        }
        // The new registry is built in separate collections, so an early return above leaves the
        // current one unchanged.
        HashMap<String, BundleInfo> newBundleInfos = new HashMap<>();
        List<String> newBundleNames = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(readFile);
            if (object.has("engineVersion")) {
                this.engineVersion = object.getString("engineVersion");
            }
            if (!object.has("bundles")) {
                return;
            }
            String bundles = object.getString("bundles");
            if (TextUtils.isEmpty(bundles)) {
                return;
            }
            JSONArray array = new JSONArray(bundles);
            int length = array.length();
            if (length <= 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                String entry = array.getString(i);
                if (!TextUtils.isEmpty(entry)) {
                    JSONObject item = new JSONObject(entry);
                    if (item.has("name") && item.has("fileName")) {
                        String name = item.getString("name");
                        String fileName = item.getString("fileName");
                        String env = "all";
                        if (item.has("env")) {
                            env = item.getString("env");
                        }
                        long checkInterval = -1;
                        if (item.has("checkInterval")) {
                            checkInterval = item.getLong("checkInterval");
                        } else {
                            // A file entry without its own interval keeps the interval already
                            // stored for that name, and gets -1 when the name is new.
                            BundleInfo bundleInfo = bundleInfos.get(name);
                            if (bundleInfo != null) {
                                checkInterval = bundleInfo.checkInterval;
                            }
                        }
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)) {
                            newBundleNames.add(name);
                            BundleInfo newInfo = new BundleInfo(name, fileName, env);
                            newInfo.checkInterval = checkInterval;
                            newInfo.lastCheckTime = 0L;
                            newBundleInfos.put(newInfo.name, newInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        // Merge rule: bundles listed in the file win and take the file's metadata. Old entries
        // missing from the file are kept unless stale. Both kinds of dropped entries get attachBaseDir
        // first. Kept entries get lastCheckTime 0, so needsUpdate with a positive interval returns
        // true for them at the next check.
        for (String key : bundleNames) {
            BundleInfo bundleInfo = bundleInfos.get(key);
            if (bundleInfo != null) {
                if (newBundleNames.contains(key)) {
                    bundleInfo.attachBaseDir(engineDir.getAbsolutePath());
                } else if (bundleInfo.isStale()) {
                    bundleInfo.attachBaseDir(engineDir.getAbsolutePath());
                } else {
                    newBundleNames.add(key);
                    newBundleInfos.put(key, bundleInfo);
                    bundleInfo.lastCheckTime = 0L;
                }
            }
        }
        // The old list is cleared before being replaced, so holders of the old reference see it
        // empty. The version and the merged registry are then persisted.
        this.bundleNames.clear();
        this.bundleNames = newBundleNames;
        this.bundleInfos = newBundleInfos;
        LegacySpStore.setEngineVersionSp(context, this.engineVersion);
        saveBundleNames();
    }

    /**
     * Loads the legacy registry from preferences. If that fails, the engine files and all legacy
     * preferences are wiped and bundle_info.json is read again: from the base directory in one-app
     * mode, otherwise from assets. Names added before the prefs load failed stay in the list.
     * Legacy entries always get engineDir attached.
     */
    public final void initFromPrefs() {
        this.initialized = true;
        if (!loadBundlesFromPrefs()) {
            clearEngineFiles();
            LegacySpStore.setBundleNamesSp(this.context, "");
            LegacySpStore.setBundleInfoSp(this.context, "");
            LegacySpStore.setGroupsJson(this.context, "");
            LegacySpStore.setLastResponse(this.context, "");
            loadBundleInfo(this.context, AppConfig.INSTANCE.isOneApp());
        }
        if (!AppConfig.INSTANCE.isOneApp()) {
            updateNonEnginePaths();
        }
    }

    /**
     * Deletes everything directly under engineDir, then the scratch directory of the current mode.
     * A missing directory gives a null listing and is skipped.
     */
    public final void clearEngineFiles() {
        File[] listFiles = this.engineDir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    FileDeleter.deleteFile(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
        if (AppConfig.INSTANCE.isOneApp()) {
            clearCpDiffTmpDir();
        } else {
            clearDiffTmpDir();
        }
    }

    /**
     * Wipes the tenant base directory, engineDir and the one-app scratch directory, whatever the
     * mode. fillCheckRequest uses this when the base must be fetched again.
     */
    public final void clearCacheDirs() {
        File[] listFiles = new File(getBaseDirPath()).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    FileDeleter.deleteFile(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
        File[] engineFiles = new File(getEngineDirPath()).listFiles();
        if (engineFiles != null) {
            for (File file : engineFiles) {
                if (file.isFile()) {
                    FileDeleter.deleteFile(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
        clearCpDiffTmpDir();
    }

    /**
     * Order matters: paths are attached before the files are deleted, the legacy scratch directory
     * is cleared, and then bundle_info.json is read again from assets and appended to the current
     * lists.
     */
    public final void resetCaches() {
        updateNonEnginePaths();
        clearDiffTmpDir();
        clearEngineFiles();
        loadBundleInfo(this.context, false);
    }

    public final void clearDiffTmpDir() {
        File[] listFiles = diffTmpDir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    FileDeleter.deleteFile(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
    }

    public final void clearCpDiffTmpDir() {
        File[] listFiles = cpDiffTmpDir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    FileDeleter.deleteFile(file);
                } else if (file.isDirectory()) {
                    FileUtil.deleteFolder(file);
                }
            }
        }
    }

    public void clearPatches() {
        patchNames.clear();
        patchGroups.clear();
    }

    /**
     * Cancels a patch download: the listener is dropped, patchCache is marked idle with its groups
     * cleared, and a live task is cancelled but kept in downloadTask.
     */
    public void cancelLoadingTasks() {
        Logger.logStatus(13, 0, "web ajx loading cancel", true, traceId);
        this.updateCallback = null;
        this.patchCache.setDownloading(false);
        this.patchCache.clearGroups();
        if (this.downloadTask != null && !this.downloadTask.isCancelled()) {
            this.downloadTask.cancel();
        }
    }

    /**
     * Reports step 6 with a null result, so the listener must accept a null UpdateResult.
     */
    public void notifyUpdateAborted() {
        UpdateListener listener = this.updateListener;
        if (listener != null) {
            listener.onUpdate(null, 6);
        }
    }

    /**
     * Like cancelLoadingTasks but clears the whole patchCache state, drops the task reference and
     * persists the one-app registry.
     */
    public void cancelPatchLoad() {
        patchCache.clearState();
        patchCache.setDownloading(false);
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel();
            downloadTask = null;
        }
        saveEngineNames();
    }

    /**
     * Engine counterpart of cancelLoadingTasks: it clears engineCache groups, which lets
     * checkUpdate run again, and cancels the task without dropping it.
     */
    public void cancelLoading() {
        Logger.logStatus(13, 0, "web ajx loading cancel", true, traceId);
        updateCallback = null;
        engineCache.clearGroups();
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel();
        }
    }

    /**
     * Writes finished one-app patches the same way onUpdateResult writes its items, and also
     * resets each named entry and skips items marked skipped. The snapshot is written with toFile
     * true, so outside shell mode it always updates engineBundleInfo.json. configJson is delivered
     * to the sink last.
     */
    public void updateBundleList(List<BundleUpdateItem> updateList) {
        if (updateList != null && updateList.size() > 0) {
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder versionBuilder = new StringBuilder();
            long ts = System.currentTimeMillis();

            for (BundleUpdateItem item : updateList) {
                if (TextUtils.isEmpty(item.bundleName)) {
                    continue;
                }
                nameBuilder.append(item.bundleName).append(":")
                        .append(AjxFileInfo.getLoadedDiffAjxFileVersion(item.bundleName))
                        .append(";");
                versionBuilder.append(item.bundleName).append(":")
                        .append(item.version).append(";");

                resetBundleState(item.bundleName);
                if (item.skipped) {
                    continue;
                }

                if (engineBundleNames.contains(item.bundleName)) {
                    BundleInfo bundleInfo = engineBundleInfos.get(item.bundleName);
                    if (bundleInfo != null) {
                        if (BundleFileUtils.shouldApplyPatch(item)) {
                            bundleInfo.setVersions(item.path, item.checksum);
                        }
                        if (item.checkInterval != -10000L) {
                            bundleInfo.checkInterval = item.checkInterval;
                        }
                        if (AppConfig.INSTANCE.isOneApp() && item.type == 2) {
                            bundleInfo.dirName = item.path;
                        }
                        bundleInfo.lastCheckTime = ts;
                    } else {
                        BundleInfo newInfo = new BundleInfo(item.bundleName, "", item.platform);
                        if (BundleFileUtils.shouldApplyPatch(item)) {
                            newInfo.setVersions(item.path, item.checksum);
                        }
                        if (item.checkInterval != -10000L) {
                            newInfo.checkInterval = item.checkInterval;
                        } else {
                            newInfo.checkInterval = -1L;
                        }
                        if (AppConfig.INSTANCE.isOneApp() && item.type == 2) {
                            newInfo.dirName = item.path;
                        }
                        newInfo.lastCheckTime = ts;
                        engineBundleInfos.put(item.bundleName, newInfo);
                    }
                } else {
                    engineBundleNames.add(item.bundleName);
                    BundleInfo newInfo;
                    if (AppConfig.INSTANCE.isOneApp() && item.type == 2) {
                        newInfo = new BundleInfo(item.bundleName, item.path, item.platform);
                    } else {
                        newInfo = new BundleInfo(item.bundleName, "", item.platform);
                    }
                    if (BundleFileUtils.shouldApplyPatch(item)) {
                        newInfo.setVersions(item.path, item.checksum);
                    }
                    if (item.checkInterval != -10000L) {
                        newInfo.checkInterval = item.checkInterval;
                    } else {
                        newInfo.checkInterval = -1L;
                    }
                    newInfo.lastCheckTime = ts;
                    engineBundleInfos.put(item.bundleName, newInfo);
                }
            }

            if (nameBuilder.length() > 0) {
                Logger.logStatus(10, 0, nameBuilder.toString(), updateCallback != null, traceId);
            }
            saveEngineNames();
            if (!updateList.isEmpty()) {
                saveBundleInfo(AppConfig.INSTANCE.isShellMode(), true);
            }
            deliverMessage(configJson);
        }
    }

    /**
     * The engine-registry counterpart of mergeBundleInfo. The source depends only on first-login
     * flag, not on isOneApp.
     */
    public final void mergeEngineBundleInfo(Context context) {
        String readFile;
        if (MultiBundleCache.getFirstLoginFlag(6, this.context) == 1) {
            readFile = BundleFileUtils.readFile(getBaseDirPath() + "/bundle_info.json");
            if (TextUtils.isEmpty(readFile)) {
                return;
            }
        } else {
            String path = (baseDirName == null ? "ajx_file_base" : baseDirName) + "/bundle_info.json";
            byte[] bytes = readAssetBytes(context, path);
            if (bytes == null) {
                return;
            }
            readFile = new String(bytes);
        }
        HashMap<String, BundleInfo> newBundleInfos = new HashMap<>();
        List<String> newBundleNames = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(readFile);
            if (object.has("engineVersion")) {
                this.engineVersion = object.getString("engineVersion");
            }
            if (!object.has("bundles")) {
                return;
            }
            String bundles = object.getString("bundles");
            if (TextUtils.isEmpty(bundles)) {
                return;
            }
            JSONArray array = new JSONArray(bundles);
            int length = array.length();
            if (length <= 0) {
                return;
            }
            for (int i = 0; i < length; i++) {
                String entry = array.getString(i);
                if (!TextUtils.isEmpty(entry)) {
                    JSONObject item = new JSONObject(entry);
                    if (item.has("name") && item.has("fileName")) {
                        String name = item.getString("name");
                        String fileName = item.getString("fileName");
                        String env = "all";
                        if (item.has("env")) {
                            env = item.getString("env");
                        }
                        long checkInterval = -1;
                        if (item.has("checkInterval")) {
                            checkInterval = item.getLong("checkInterval");
                        } else {
                            BundleInfo bundleInfo = engineBundleInfos.get(name);
                            if (bundleInfo != null) {
                                checkInterval = bundleInfo.checkInterval;
                            }
                        }
                        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(name)) {
                            newBundleNames.add(name);
                            BundleInfo newInfo = new BundleInfo(name, fileName, env);
                            newInfo.checkInterval = checkInterval;
                            newInfo.lastCheckTime = 0L;
                            newBundleInfos.put(newInfo.name, newInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        for (String name : engineBundleNames) {
            BundleInfo bundleInfo = engineBundleInfos.get(name);
            if (bundleInfo != null) {
                // Same merge rule as the legacy method above. The result is saved with the one-app
                // version key and saveEngineNames.
                if (newBundleNames.contains(name)) {
                    bundleInfo.attachBaseDir(engineDir.getAbsolutePath());
                } else if (bundleInfo.isStale()) {
                    bundleInfo.attachBaseDir(engineDir.getAbsolutePath());
                } else {
                    newBundleNames.add(name);
                    newBundleInfos.put(name, bundleInfo);
                    bundleInfo.lastCheckTime = 0L;
                }
            }
        }
        this.engineBundleNames.clear();
        this.engineBundleNames = newBundleNames;
        engineBundleInfos = newBundleInfos;
        MultiBundleCache.setMultiUpdateEngineVersion(context, this.engineVersion);
        saveEngineNames();
    }

    /**
     * Returns the info string reloadBaseAjx installs, always read from preferences for the mode.
     * After an app version change the prefs registry is loaded, its saved check state is cleared
     * and it is merged with bundle_info.json. Legacy mode also resets caches when UpdateGuard is
     * locked, or when it is pending and a custom baseDirName is set. Empty prefs trigger a full
     * init and a second read.
     */
    public String resolveBundleInfo() {
        String bundleInfo;
        if (AppConfig.INSTANCE.isOneApp()) {
            if (isEngineVersionChanged()) {
                initialized = true;
                clearCpDiffTmpDir();
                MultiBundleCache.setLastCheckUpdateTask(context, "");
                MultiBundleCache.setLastCheckResponse(context, "");
                loadEngineBundlesFromPrefs();
                mergeEngineBundleInfo(context);
            }
            bundleInfo = MultiBundleCache.getMultiBundleInfo(context);
            if (TextUtils.isEmpty(bundleInfo)) {
                initOneAppFromPrefs();
                bundleInfo = MultiBundleCache.getMultiBundleInfo(context);
            }
        } else {
            if (isEngineVersionChanged()) {
                initialized = true;
                clearDiffTmpDir();
                LegacySpStore.setGroupsJson(context, "");
                LegacySpStore.setLastResponse(context, "");
                loadBundlesFromPrefs();
                mergeBundleInfo(context);
            }
            if (UpdateGuard.isLocked() || (baseDirName != null && UpdateGuard.isPending())) {
                resetCaches();
            }
            bundleInfo = LegacySpStore.getBundleInfoSp(context);
            if (TextUtils.isEmpty(bundleInfo)) {
                initFromPrefs();
                bundleInfo = LegacySpStore.getBundleInfoSp(context);
            }
        }
        return bundleInfo;
    }

    /**
     * The fallback reads the files-directory copy only in one-app mode with the first-login flag
     * equal to 1, and otherwise the asset copy. Engine paths are attached in either case.
     */
    public final void initOneAppFromPrefs() {
        this.initialized = true;
        if (!loadEngineBundlesFromPrefs()) {
            clearEngineFiles();
            MultiBundleCache.setMultiBundleNames(context, "");
            MultiBundleCache.setMultiBundleInfo(context, "");
            MultiBundleCache.setLastCheckUpdateTask(context, "");
            MultiBundleCache.setLastCheckResponse(context, "");
            // Only flag value 1 counts, so 0 and any other value both read from assets.
            int engineState = MultiBundleCache.getFirstLoginFlag(9, context) == 1 ? 1 : 0;
            boolean isOneApp = AppConfig.INSTANCE.isOneApp();
            loadBundleInfo(context, isOneApp && engineState != 0);
        }
        updateEnginePaths();
    }

    /**
     * Appends the saved ";"-separated names to the current list and skips empty parts, so "a;;b"
     * gives a and b. Input ";" splits into no parts and returns false. The result is true only
     * when the saved info parses into at least one entry. Part of the lists may already be filled
     * when false is returned.
     */
    public final boolean loadEngineBundlesFromPrefs() {
        String bundleNames = MultiBundleCache.getMultiBundleNames(context);
        if (TextUtils.isEmpty(bundleNames)) {
            return false;
        }
        String[] parts = bundleNames.split(";");
        if (parts.length <= 0) {
            return false;
        }
        for (String name : parts) {
            if (!TextUtils.isEmpty(name)) {
                engineBundleNames.add(name);
            }
        }
        if (engineBundleNames.isEmpty()) {
            return false;
        }
        String bundleInfo = MultiBundleCache.getMultiBundleInfo(context);
        if (TextUtils.isEmpty(bundleInfo)) {
            return false;
        }
        BundleInfo.parseBundles(bundleInfo, engineBundleInfos);
        return engineBundleInfos.size() > 0;
    }

    /**
     * Mode-aware version of the loader above. One-app mode fills the engine registry the same way,
     * and legacy mode reads the legacy keys into bundleNames and bundleInfos.
     */
    public final boolean loadBundlesFromPrefs() {
        if (AppConfig.INSTANCE.isOneApp()) {
            String names = MultiBundleCache.getMultiBundleNames(context);
            if (TextUtils.isEmpty(names)) {
                return false;
            }
            String[] parts = names.split(";");
            if (parts.length <= 0) {
                return false;
            }
            for (String name : parts) {
                if (!TextUtils.isEmpty(name)) {
                    engineBundleNames.add(name);
                }
            }
            if (engineBundleNames.isEmpty()) {
                return false;
            }
            String value = MultiBundleCache.getMultiBundleInfo(context);
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            BundleInfo.parseBundles(value, engineBundleInfos);
            return engineBundleInfos.size() > 0;
        }
        String names = LegacySpStore.getBundleNamesSp(context);
        if (TextUtils.isEmpty(names)) {
            return false;
        }
        String[] parts = names.split(";");
        if (parts.length <= 0) {
            return false;
        }
        for (String name : parts) {
            if (!TextUtils.isEmpty(name)) {
                bundleNames.add(name);
            }
        }
        if (bundleNames.isEmpty()) {
            return false;
        }
        String value = LegacySpStore.getBundleInfoSp(context);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        BundleInfo.parseBundles(value, bundleInfos);
        return bundleInfos.size() > 0;
    }

    /**
     * Decides whether a listed bundle is due for a check. Unlisted names return false and a listed
     * name without an entry returns true. Interval 0 means always due and a negative interval
     * means never. A positive interval is in seconds: interval 60 with the last check 30 s ago
     * compares 30000 < 60000 and returns false; 61 s ago returns true.
     */
    public boolean needsUpdate(String bundleName) {
        BundleInfo bundleInfo;
        if (AppConfig.INSTANCE.isOneApp()) {
            if (!this.engineBundleNames.contains(bundleName)) {
                return false;
            }
            bundleInfo = this.engineBundleInfos.get(bundleName);
        } else {
            if (!this.bundleNames.contains(bundleName)) {
                return false;
            }
            bundleInfo = this.bundleInfos.get(bundleName);
        }
        if (bundleInfo != null) {
            long interval = bundleInfo.checkInterval;
            if (interval != 0 && (interval <= 0 || System.currentTimeMillis() - bundleInfo.lastCheckTime < bundleInfo.checkInterval * 1000)) {
                return false;
            }
        }
        return true;
    }

    public interface UpdateCallback {
        void onFailed();

        void onSuccess();
    }

    public interface UpdateListener {
        void onUpdate(UpdateResult result, int step);
    }

    /**
     * State strings are delivered 10 seconds later on the handler thread. Every call queues a
     * separate message, so repeated calls produce repeated posts.
     */
    public void sendDelayedMessage(String conf) {
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = conf;
        messageHandler.sendMessageDelayed(msg, 10000L);
    }

    public interface StartCallback {
        void onReady();

        void onError();
    }

    /**
     * Finishes a start. In one-app mode, a missing productId or a stored eid that differs from the
     * tenant id records a CP state and calls onError. Otherwise the pending switch flag becomes
     * oneAppReady, onReady runs, and the environment is re-applied. A missing productId returns
     * before the switch flag is reset and before the trace below.
     */
    public final void onStartDone(boolean isOneApp, StartCallback callback, boolean switchAjx) {
        if (isOneApp) {
            AppConfig appConfig = AppConfig.INSTANCE;
            CacheStore preferences = appConfig.getCacheStore();
            if (TextUtils.isEmpty(preferences.getString("productId", ""))) {
                MultiBundleCache.setMultiLoginCpState(8, context, -1);
                callback.onError();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("productId", preferences.getString("productId", ""));
            NavNotifier notifier = ServiceLocator.get(NavNotifier.class);
            notifier.onNavigate(appConfig.getContext(), "onAjxChanged2SetProductId", bundle);

            String savedEid = preferences.getString("eid", "");
            boolean mismatch = !TextUtils.equals(appConfig.getTenantId(), savedEid);
            if (mismatch) {
                MultiBundleCache.setMultiLoginCpState(9, context, -1);
                callback.onError();
            } else {
                oneAppReady = oneAppSwitch;
                callback.onReady();
                MultiBundleCache.setEngineSwitchState(context, true);
                EnvSwitcher.INSTANCE.switchEnv(appConfig.getEnvName(), appConfig.getEnvName());
                notifier = ServiceLocator.get(NavNotifier.class);
                notifier.onNavigate(appConfig.getContext(), "onAjxChanged2checkAdUpdate", null);
            }
        } else {
            callback.onReady();
            if (switchAjx) {
                oneAppReady = true;
                MultiBundleCache.setEngineSwitchState(context, true);
            }
            EnvSwitcher.INSTANCE.switchEnv(AppConfig.INSTANCE.getEnvName(), AppConfig.INSTANCE.getEnvName());
        }
        oneAppSwitch = false;
        JSONObject logObj = new JSONObject();
        try {
            logObj.put("type", isOneApp);
            logObj.put("switchFlag", MultiBundleCache.isEngineSwitchOn(context));
            logObj.put("headerid", AppConfig.INSTANCE.getHeaderEid());
            logObj.put("yyEid", AppConfig.INSTANCE.getTenantId());
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }

        EventTracker.trace("oneAPP", "startDone: " + logObj.toString());
    }

    /**
     * Hands configJson to the sink when one exists. Otherwise it marks the delivery as owed, and
     * setPendingSink sends the then-current configJson once. Several calls without a sink are
     * merged into one owed delivery.
     */
    public void deliverMessage(String message) {
        synchronized (lock) {
            if (pendingSink != null) {
                pendingSink.send(message);
                pendingDelivery.set(false);
            } else {
                pendingDelivery.set(true);
            }
        }
    }

    public void setPendingSink(MessageSink sink) {
        synchronized (lock) {
            pendingSink = sink;
            if (pendingDelivery.get()) {
                pendingSink.send(configJson);
                pendingDelivery.set(false);
            }
        }
    }

    /**
     * Copies the tenant fields of const_app.json into the cache store. Keys missing from the JSON
     * are stored as "", since optString never throws. A parse failure stores nothing, and an empty
     * json only writes the trace.
     */
    public void applyOneAppConfig(String json, String source) {
        AppConfig config = AppConfig.INSTANCE;
        CacheStore store = config.getCacheStore();
        EventTracker.trace("oneAPP", source + " switchFlag:" + MultiBundleCache.isEngineSwitchOn(context));
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                String productId = jo.optString("productId");
                String rsaPublicKey = jo.optString("netRSAPublicKey");
                String signSalt = jo.optString("netSignSalt");
                String eid = jo.optString("eid");
                String ename = jo.optString("ename");
                String serverHost = jo.optString("serverHost");
                String h5Host = jo.optString("h5Host");
                String connectionHost = jo.optString("connectionHost");
                String name = jo.optString("name");
                store.putString("scheme", jo.optString("schemeProtocol"));
                store.putString("productId", productId);
                store.putString("netRSAPublicKey", rsaPublicKey);
                store.putString("netSignSalt", signSalt);
                store.putString("eid", eid);
                store.putString("ename", ename);
                store.putString("serverHost", serverHost);
                store.putString("h5Host", h5Host);
                store.putString("connectionHost", connectionHost);
                store.putString("name", name);
                EventTracker.trace("oneAPP", "HeaderEid: " + config.getHeaderEid());
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Persists the one-app registry, keeping only names that have an entry, for example [a, b]
     * with only b mapped saves "b". The joined info is built from the full lists by
     * BundleInfo.joinBundles.
     */
    public final void saveEngineNames() {
        StringBuilder nameSb = new StringBuilder();
        for (String name : engineBundleNames) {
            BundleInfo bundleInfo = engineBundleInfos.get(name);
            if (bundleInfo == null) {
                continue;
            }
            if (nameSb.length() > 0) {
                nameSb.append(";").append(name);
            } else {
                nameSb.append(name);
            }
        }
        String names = nameSb.toString().trim();
        MultiBundleCache.setMultiBundleNames(context, names);
        String info = BundleInfo.joinBundles(engineBundleNames, engineBundleInfos);
        MultiBundleCache.setMultiBundleInfo(context, info);
    }

    public interface ResultCallback {
        void onResult(UpdateResult result);
    }
}
