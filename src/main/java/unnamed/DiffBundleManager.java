/*
 * Turns server update responses into queued bundle work and drives each queue through callbacks
 * from the items themselves. A response is parsed into groups of items, and items that pass the
 * checks are queued. Starting an item hands it this object as its callback, and each success or
 * failure callback starts the next item. When a queue and its active list are both empty, the
 * publishOrderId is traced and cleared, and the groups are finished: groups whose patches append
 * are reported and dropped, and the rest are stored as JSON so an identical later response can
 * resume them. Both pipelines read and clear the same publishOrderId field, and the download side
 * also persists a per-bundle status map so that a later response can skip bundles already
 * completed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs two parallel pipelines, one item at a time each. applyResponse feeds a preload queue
 * (waitingTasks to runningTasks, grouped in bundleGroups, saved in LegacySpStore, flagged by
 * isPreloading). handleResponse feeds a download queue (readyTasks to downloadingTasks,
 * grouped in downloadGroups, saved in MultiBundleCache, flagged by isDownloading).
 */
public class DiffBundleManager implements BundleUpdateItem.BundleTaskCallback, BundleUpdateItem.BundleTaskStatusCallback {

    private static final String TRACE_TYPE = "ajxHotUpdate";
    private static final String NODE_PUBLISH_ORDER = "publishOrderId";
    private static final String NODE_TIME = "time";
    private static final String NODE_GROUPS = "groups";
    private static final String NODE_BUNDLES = "bundles";
    private static final String NODE_BUNDLE_INFO = "bundleInfo";
    private static final String NODE_BUNDLES_IN_INFO = "bundles";
    private static final String NODE_TOTAL = "totalSize";
    private static final String BUNDLE_INFO = "/bundle_info.json";
    private static final String DIFF_VER = "/diff_version.json";
    /**
     * Caps both runningTasks and downloadingTasks, so with a value of 1 each pipeline handles its
     * items strictly one after another.
     */
    private static final int MAX_PRELOAD_COUNT = 1;
    private static final String EVENT_NAME = "ajx_publish";
    private static final String EVENT_TAG = "res_ready";
    /**
     * Every listener call in this class is posted here, so listener methods run on the main looper
     * whatever thread reports the download event.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Values stored in BundleState.status: -1 means queued or failed and waiting for a retry, 1
     * means in progress, and 2 means complete. shouldPreload and allBundlesDone compare against
     * these values.
     */
    private static final int TYPE_DOWNLOAD_PREPARE = -1;
    private static final int TYPE_DOWNLOAD_LOADING = 1;
    private static final int TYPE_DOWNLOAD_COMPLETE = 2;

    /**
     * Set by handleResponse. When true, the response is not compared with the stored one, and the
     * flag is passed into each download item it builds.
     */
    public boolean isForceDownload;

    /**
     * Files directly inside diffTmpDir are deleted before each fresh preload parse. cpDiffTmpDir
     * is read by shouldPreload to count bytes of bundles that are still in progress.
     */
    public File diffTmpDir, cpDiffTmpDir;
    public Context appContext;
    /**
     * The preload queue moves items from waitingTasks to runningTasks, and the download queue
     * moves them from readyTasks to downloadingTasks.
     */
    public List<BundleUpdateItem> runningTasks, downloadingTasks, readyTasks, waitingTasks;
    public List<PatchBatch> downloadGroups, bundleGroups;

    public DiffBundleManager(Context context) {
        waitingTasks = new ArrayList<>();
        runningTasks = new ArrayList<>();
        readyTasks = new ArrayList<>();
        downloadingTasks = new ArrayList<>();

        bundleGroups = new ArrayList<>();
        downloadGroups = new ArrayList<>();

        // Keeping the application context avoids holding on to a shorter-lived context passed in
        // by the caller.
        appContext = context.getApplicationContext();

        diffTmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        cpDiffTmpDir = new File(context.getCacheDir(), "ajx_cp_diff_tmp");
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the download-side lists. The preload lists, the isDownloading flag and the
     * persisted groups are left as they are.
     */
    public void reset() {
        downloadingTasks.clear();
        readyTasks.clear();
        downloadGroups.clear();
    }

    /**
     * Does nothing unless a download run is active. Each group's items are reset and the groups
     * are persisted, so restoreDownloads can rebuild them from MultiBundleCache.
     */
    public void pause() {
        if (isDownloading()) {
            for (PatchBatch group : downloadGroups) {
                group.resetItems();
            }
            saveGroups();
        }
    }

    @Override
    public void onDownloadProgress(BundleUpdateItem updateItem, long progress, long total) {
        // Events from items no longer in downloadingTasks, for example after reset cleared the
        // list, are dropped here and in the other download callbacks.
        if (downloadingTasks.contains(updateItem) && listener != null) {
            mainHandler.post(() -> listener.onProgress(progress, total));
        }
    }

    @Override
    public void onDownloadSuccess(BundleUpdateItem updateItem) {
        if (downloadingTasks.contains(updateItem)) {
            if (listener != null) {
                mainHandler.post(() -> listener.onSuccess());
            }

            // The status is persisted as complete before the item leaves the active list.
            // startNextDownload then starts the next ready item, or finishes the run when none
            // remain.
            updateTaskStatus(updateItem, TYPE_DOWNLOAD_COMPLETE);

            downloadingTasks.remove(updateItem);
            startNextDownload();
        }
    }

    @Override
    public void onDownloadFailed(BundleUpdateItem updateItem) {
        // This runs before the membership check, so a failure from an item that is no longer
        // tracked still updates the cp state.
        MultiBundleCache.setMultiLoginCpState(2, appContext, -1);
        if (downloadingTasks.contains(updateItem)) {
            if (listener != null) {
                mainHandler.post(() -> listener.onError());
            }

            // A failed item goes back to the head of readyTasks with its status set to prepare. No
            // next download is started here, so it waits until startNextDownload is called again.
            updateTaskStatus(updateItem, TYPE_DOWNLOAD_PREPARE);

            downloadingTasks.remove(updateItem);
            readyTasks.add(0, updateItem);
        }
    }

    @Override
    public void onDownloadStart(BundleUpdateItem bundleUpdateItem, long total) {
        if (downloadingTasks.contains(bundleUpdateItem)) {
            if (listener != null) {
                mainHandler.post(() -> listener.onStart(total));
            }
            updateTaskStatus(bundleUpdateItem, TYPE_DOWNLOAD_LOADING);
        }
    }

    /**
     * Looks the item up by bundleName, and names missing from bundleInfoMap are ignored. Each
     * change serializes the whole map and stores it under the base bundle name, so the saved break
     * info always describes every tracked bundle.
     */
    public final void updateTaskStatus(BundleUpdateItem updateItem, int status) {
        BundleState bundleState = bundleInfoMap.get(updateItem.bundleName);
        if (bundleState != null) {
            bundleState.status = status;
            String breakInfo = bundleState.toString(bundleInfoMap);
            MultiBundleCache.setBaseBundleBreakInfo(appContext, AppConfig.INSTANCE.getBaseBundleName(), breakInfo);
        }
    }

    /**
     * Synchronized so that concurrent callbacks cannot both move items into downloadingTasks past
     * the cap.
     */
    public synchronized void startNextDownload() {
        while (readyTasks.size() > 0 && downloadingTasks.size() < MAX_PRELOAD_COUNT) {
            BundleUpdateItem item = readyTasks.remove(0);
            downloadingTasks.add(item);
            item.download(this);
        }

        // This also holds right after a response that queued nothing, so finishAppend then runs
        // straight away. Clearing publishOrderId makes the trace fire once per id, even though
        // startNextPreload reads the same field.
        if (readyTasks.size() <= 0 && downloadingTasks.size() <= 0) {
            if (!TextUtils.isEmpty(publishOrderId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(NODE_PUBLISH_ORDER, publishOrderId);
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
                publishOrderId = "";
                EventTracker.trace(TRACE_TYPE, jsonObject.toString());
            }
            finishAppend();
        }
    }

    public DownloadListener listener;

    /**
     * bundleNames keeps the order of the latest download response's bundles, and bundleInfoMap
     * holds their persisted BundleState keyed by name. updateBundleInfo rebuilds both.
     */
    public List<String> bundleNames = new ArrayList<>();
    public HashMap<String, BundleState> bundleInfoMap = new HashMap<>();

    public boolean isPreloading = false;
    /**
     * pendingCount and totalSize come from the last parsed download group. loadedSize and
     * loadedCount are changed only by shouldPreload and addLoadedSize, not by the progress
     * callbacks.
     */
    public long pendingCount;
    public long totalSize = 0L;
    public long loadedSize;
    public long loadedCount;
    public boolean isForce;
    public String bundleDir;
    public int restoreCount = 1;

    /**
     * Entry point of the preload pipeline. It either resumes saved groups or parses the response
     * into bundleGroups and waitingTasks, then starts the first preload.
     */
    public void applyResponse(String response, boolean isForce) {
        this.isForce = isForce;

        // An empty body or the literal text "null" clears the stored response and reports no tasks
        // to the engine.
        if (TextUtils.isEmpty(response) || "null".equals(response)) {
            LegacySpStore.setLastResponse(appContext, "");
            AjxBundleManager.getInstance().onEngineUpdate(null);
            return;
        }

        // A different response discards saved groups. An identical one resumes them, and reports
        // "0" if restorePreloads returns true. If nothing was saved, it falls through and parses
        // again.
        if (!this.isForce) {
            String oldResponse = LegacySpStore.getLastResponse(appContext);
            if (!response.equals(oldResponse)) {
                restoreCount = 1;
                LegacySpStore.setGroupsJson(appContext, "");
                clearGroups();
            } else if (restorePreloads()) {
                AjxBundleManager.getInstance().sendDelayedMessage("0");
                return;
            }
        }

        // From here on a fresh parse begins. The flag is raised first, and the old groups, temp
        // diff files and saved groups JSON are discarded so that stale work is not resumed.
        isPreloading = true;
        clearGroups();

        cleanTmpDir();
        LegacySpStore.setGroupsJson(appContext, "");

        try {
            JSONObject resObj = new JSONObject(response);
            // The id is replaced only when the key is present, and lastPublishOrderId keeps a copy
            // that the trace step does not clear.
            if (resObj.has(NODE_PUBLISH_ORDER)) {
                publishOrderId = resObj.optString(NODE_PUBLISH_ORDER);
                lastPublishOrderId = publishOrderId;
            }
            // Each of the three exits (missing key, empty string, empty array) lowers the flag and
            // reports null, without storing the response.
            if (!resObj.has(NODE_GROUPS)) {
                isPreloading = false;
                AjxBundleManager.getInstance().onEngineUpdate(null);
                return;
            }
            String groupsString = resObj.getString(NODE_GROUPS);
            if (TextUtils.isEmpty(groupsString)) {
                isPreloading = false;
                AjxBundleManager.getInstance().onEngineUpdate(null);
                return;
            }
            JSONArray groupArray = new JSONArray(groupsString);
            int length = groupArray.length();
            if (length <= 0) {
                isPreloading = false;
                AjxBundleManager.getInstance().onEngineUpdate(null);
                return;
            }

            for (int i = 0; i < length; i++) {
                // Each element is read as a string and parsed again as an object. Groups without a
                // "bundles" value get no PatchBatch, but a "bundles" value of "[]" still adds an
                // empty group, which finishGroups later drops as ready.
                String item = groupArray.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    JSONObject obj = new JSONObject(item);
                    if (obj.has(NODE_BUNDLES)) {
                        String bundles = obj.getString(NODE_BUNDLES);
                        if (!TextUtils.isEmpty(bundles)) {
                            JSONArray bundlesArray = new JSONArray(bundles);
                            if (bundlesArray.length() > 0) {
                                // Called once per non-empty group, so the file ends up holding the
                                // last such group's bundle list.
                                saveDiffVersion(bundles);
                            }
                            PatchBatch group = new PatchBatch();
                            bundleGroups.add(group);
                            int bundleLength = bundlesArray.length();
                            for (int j = 0; j < bundleLength; j++) {
                                String json = bundlesArray.getString(j);
                                addTask(json, group);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the response is not stored and no preload starts. Groups and tasks
            // added before the error stay in the lists.
            isPreloading = false;
            AjxBundleManager.getInstance().sendDelayedMessage("0");
            return;
        }

        // The response is stored only after a complete parse, so only then can an identical later
        // response take the restorePreloads path.
        LegacySpStore.setLastResponse(appContext, response);
        startNextPreload();
    }

    public String publishOrderId;

    /**
     * Every parsed item records its base bundle version (in one-app mode) and updates its
     * interval. Only items that are valid and pass shouldDownload are queued and added to the
     * group.
     */
    public final void addTask(String bundleJson, PatchBatch group) {
        if (TextUtils.isEmpty(bundleJson))
            return;

        BundleUpdateItem updateItem = new BundleUpdateItem(appContext, bundleJson, isForce);
        if (AppConfig.INSTANCE.isOneApp()) {
            MultiBundleCache.setBaseBundleVersion(appContext, updateItem.bundleName);
        }
        AjxBundleManager.getInstance().updateBundleInterval(updateItem);
        if (updateItem.isValid() && shouldDownload(updateItem)) {
            waitingTasks.add(updateItem);
            group.addItem(updateItem);
        }
    }

    public String lastPublishOrderId = "";

    /**
     * Runs when the preload queue drains. It returns at once if no preload run is marked active.
     */
    public final void finishGroups() {
        if (!isPreloading) {
            return;
        }

        // A group whose refreshEnabled returns false makes allReady false, but appending is still
        // attempted for every group below.
        boolean allReady = true;
        for (PatchBatch group : bundleGroups) {
            if (!group.refreshEnabled()) {
                allReady = false;
            }
        }

        List<BundleUpdateItem> tasks = new ArrayList<>();
        List<PatchBatch> readyGroups = new ArrayList<>();

        // Example: with one empty group, one that appends and one that does not, two groups are
        // removed, only the second group's items are reported, and the third group is saved
        // because allReady is false.
        for (PatchBatch group : bundleGroups) {
            if (group.items.size() > 0) {
                boolean ready = group.appendPatches();
                if (ready) {
                    tasks.addAll(group.items);
                    readyGroups.add(group);
                } else {
                    allReady = false;
                }
            } else {
                readyGroups.add(group);
            }
        }

        // Removal happens after the loop because removing from bundleGroups while iterating it
        // would throw ConcurrentModificationException.
        for (PatchBatch bundleGroup : readyGroups) {
            bundleGroups.remove(bundleGroup);
        }

        // When everything appended, the stored response and groups are cleared, so an identical
        // response is parsed fresh. Otherwise the remaining groups are saved for restorePreloads.
        if (allReady) {
            LegacySpStore.setLastResponse(appContext, "");
            LegacySpStore.setGroupsJson(appContext, "");

        } else {
            saveState();
        }

        // The tasks list can be empty. One-app mode reports it with code "2", and other modes go
        // through onEngineUpdate.
        if (AppConfig.INSTANCE.isOneApp()) {
            AjxBundleManager.getInstance().onUpdateResult(tasks, "2");
            ServiceLocator.get(AjxService.class).log("oneAPP", "onDownloadFinished: " + allReady + " listSize: " + tasks.size());
        } else {
            AjxBundleManager.getInstance().onEngineUpdate(tasks);
        }

        isPreloading = false;
    }

    /**
     * Stores each remaining group's toString as one string element of a JSON array. parseGroup
     * reads each element back as a JSON array of items, and empty group strings are skipped.
     */
    public final void saveState() {
        if (bundleGroups.size() <= 0) {
            LegacySpStore.setGroupsJson(appContext, "");
            return;
        }

        JSONArray array = new JSONArray();

        for (PatchBatch group : bundleGroups) {
            String groupJson = group.toString();
            if (!TextUtils.isEmpty(groupJson)) {
                array.put(groupJson);
            }
        }

        LegacySpStore.setGroupsJson(appContext, array.length() > 0 ? array.toString() : "");
    }

    /**
     * Counts one bundle and its full size as already loaded.
     */
    public final void addLoadedSize(long size) {
        loadedCount++;
        loadedSize += size;
    }

    /**
     * Returns true both when a preload run is already active (nothing is restarted) and after
     * rebuilding saved groups. It returns false only when nothing was saved. restoreCount grows on
     * every call, including calls that return false.
     */
    public boolean restorePreloads() {
        isForce = false;
        restoreCount++;
        if (isGroupsPending()) {
            return true;
        }
        // The lists are cleared before storage is read, so a false return still leaves the preload
        // queue empty.
        bundleGroups.clear();
        runningTasks.clear();
        waitingTasks.clear();

        String groupsJson = LegacySpStore.getGroupsJson(appContext);
        if (TextUtils.isEmpty(groupsJson)) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(groupsJson);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                PatchBatch group = parseGroup(array.getString(i));
                if (group != null) {
                    bundleGroups.add(group);
                }
            }
        } catch (JSONException ignored) {
        }

        for (PatchBatch group : bundleGroups) {
            waitingTasks.addAll(group.items);
        }

        isPreloading = true;

        // The saved copy is cleared once it is loaded. finishGroups or pauseAndSave write it again
        // if groups remain.
        LegacySpStore.setGroupsJson(appContext, "");
        startNextPreload();
        return true;
    }

    /**
     * Returns null for empty input, a JSON error, or an array with no valid item. Invalid or
     * unparsable items are dropped without notice.
     */
    public final PatchBatch parseGroup(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JSONArray array = new JSONArray(json);
            int length = array.length();
            List<BundleUpdateItem> items = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                String item = array.getString(i);
                BundleUpdateItem updateItem = BundleUpdateItem.parse(appContext, item);
                if (updateItem != null && updateItem.isValid()) {
                    items.add(updateItem);
                }
            }
            if (items.size() > 0) {
                PatchBatch group = new PatchBatch();
                group.items = items;
                return group;
            }
        } catch (JSONException ignored) {
        }

        return null;
    }

    /**
     * Entry point of the download pipeline. It returns the number of queued ready tasks before the
     * first one starts, and 0 on every early exit, on a parse error and after a resume.
     */
    public int handleResponse(String response, boolean force, UpdateResult result) {
        isForceDownload = force;
        if (TextUtils.isEmpty(response) || "null".equals(response)) {
            MultiBundleCache.setLastCheckResponse(appContext, "");
            AjxBundleManager.getInstance().onUpdateResult(null, "1");
            return 0;
        }
        // Same resume rule as applyResponse, using MultiBundleCache. Unlike the preload path, a
        // successful restore sends no delayed message.
        if (!isForceDownload) {
            String oldResponse = MultiBundleCache.getLastCheckResponse(appContext);
            if (!response.equals(oldResponse)) {
                MultiBundleCache.setLastCheckUpdateTask(appContext, "");
                reset();
            } else if (restoreDownloads()) {
                return 0;
            }
        }

        isDownloading = true;
        reset();
        MultiBundleCache.setLastCheckUpdateTask(appContext, "");
        try {
            JSONObject resObj = new JSONObject(response);
            // This is the same field the preload pipeline reads, so whichever queue drains first
            // traces and clears the id.
            if (resObj.has(NODE_PUBLISH_ORDER)) {
                publishOrderId = resObj.optString(NODE_PUBLISH_ORDER);
            }
            if (!resObj.has(NODE_GROUPS)) {
                isDownloading = false;
                AjxBundleManager.getInstance().onUpdateResult(null, "1");
                return 0;
            }

            String groupsString = resObj.getString(NODE_GROUPS);

            // In one-app mode, the raw bundleInfo text is written to the base directory when its
            // "bundles" array is non-empty. A missing "bundles" key throws JSONException and ends
            // the call with 0.
            if (AppConfig.INSTANCE.isOneApp() && resObj.has(NODE_BUNDLE_INFO)
                    && !TextUtils.isEmpty(resObj.getString(NODE_BUNDLE_INFO)) && !TextUtils.isEmpty(groupsString)) {
                String bundleInfo = resObj.getString(NODE_BUNDLE_INFO);
                JSONObject bundleInfoJson = new JSONObject(bundleInfo);
                String bundles = bundleInfoJson.getString(NODE_BUNDLES_IN_INFO);
                if (!TextUtils.isEmpty(bundles)) {
                    JSONArray bundlesArray = new JSONArray(bundles);
                    if (bundlesArray.length() > 0) {
                        BundleFileUtils.writeFile(resObj.getString(NODE_BUNDLE_INFO), AjxBundleManager.getInstance().getBaseDirPath() + BUNDLE_INFO);
                    }
                }
            }

            if (TextUtils.isEmpty(groupsString)) {
                isDownloading = false;
                AjxBundleManager.getInstance().onUpdateResult(null, "1");
                return 0;
            }

            JSONArray groupArray = new JSONArray(groupsString);
            int length = groupArray.length();
            if (length <= 0) {
                isDownloading = false;
                AjxBundleManager.getInstance().onUpdateResult(null, "1");
                return 0;
            }

            for (int i = 0; i < length; i++) {
                String item = groupArray.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    JSONObject obj = new JSONObject(item);
                    if (obj.has(NODE_BUNDLES)) {

                        String bundles = obj.getString(NODE_BUNDLES);
                        if (!TextUtils.isEmpty(bundles)) {
                            // totalSize, pendingCount and result.count are overwritten for each
                            // group. For example, groups of 3 and 5 bundles leave result.count and
                            // pendingCount at 5.
                            totalSize = obj.optLong(NODE_TOTAL);
                            JSONArray bundlesArray = new JSONArray(bundles);
                            if (bundlesArray.length() > 0) {
                                // Only the first bundle is checked. The diff version is saved when
                                // it has patchType 1 and a non-empty patch path.
                                BundleUpdateItem updateItem = new BundleUpdateItem(appContext, bundlesArray.getString(0), isForceDownload);
                                if (1 == updateItem.patchType && !TextUtils.isEmpty(updateItem.getPatchPath())) {
                                    // save diff version
                                    saveDiffVersion(bundles);
                                }
                            }
                            PatchBatch group = new PatchBatch();
                            downloadGroups.add(group);
                            int bundleLength = bundlesArray.length();

                            // These values must be set before any items are added, because
                            // addBundleToGroup calls shouldPreload, which reads bundleDir,
                            // pendingCount, totalSize and bundleInfoMap.
                            bundleDir = AjxBundleManager.getInstance().getBaseDirPath();
                            pendingCount = bundleLength;
                            updateBundleInfo(bundlesArray);

                            for (int j = 0; j < bundleLength; j++) {
                                String json = bundlesArray.getString(j);
                                addBundleToGroup(json, group);
                            }
                            result.count = bundleLength;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error lowers the flag and returns without calling onUpdateResult, unlike the
            // other exits.
            isDownloading = false;
            return 0;
        }
        result.totalSize = totalSize;
        MultiBundleCache.setLastCheckResponse(appContext, response);
        // The count is taken before startNextDownload moves the first item out of readyTasks.
        int taskCount = readyTasks.size();
        startNextDownload();
        return taskCount;
    }

    /**
     * Writes only in one-app mode, to the engine directory, which is a different path from the
     * bundle_info file under the base directory.
     */
    public final void saveDiffVersion(String bundles) {
        if (AppConfig.INSTANCE.isOneApp() && !TextUtils.isEmpty(bundles)) {
            BundleFileUtils.writeFile(bundles, AjxBundleManager.getInstance().getEngineDirPath() + DIFF_VER);
        }
    }

    /**
     * The platform comes from the item, then from the installed BundleInfo, then defaults to
     * empty, which allows the download. Only "web" is refused when not forced: "all" and any other
     * value pass. The check uses isForce, the preload flag, also when it is called from
     * addBundleToGroup.
     */
    public final boolean shouldDownload(BundleUpdateItem updateItem) {
        String target;
        if (!TextUtils.isEmpty(updateItem.platform)) {
            target = updateItem.platform;
        } else {
            BundleInfo bundleInfo = AjxBundleManager.getInstance().getBundleInfo(updateItem.bundleName);
            if (bundleInfo != null) {
                target = bundleInfo.platform;
            } else {
                target = "";
            }
        }

        if (TextUtils.isEmpty(target)) {
            return true;
        }

        // web-only bundles are skipped unless the update is forced
        return !(!"all".equalsIgnoreCase(target) && "web".equalsIgnoreCase(target) && !isForce);
    }

    /**
     * Used by the download pipeline to decide whether an item goes into readyTasks, based on the
     * persisted BundleState. Unknown bundles and bundles with status -1 return true.
     */
    public final boolean shouldPreload(BundleUpdateItem updateItem) {
        BundleState bundleState = bundleInfoMap.get(updateItem.bundleName);
        if (bundleState != null) {
            if (bundleState.status == TYPE_DOWNLOAD_COMPLETE) {
                // A bundle already marked complete is queued again only when this check passes and
                // its file is missing from the bundleDir listing. The counters are then rewound,
                // e.g. pendingCount 4, totalSize 1000, size 200 gives loadedCount 3 and loadedSize
                // 800.
                if (BundleFileUtils.dirExists(bundleDir) && allBundlesDone()) {
                    List<String> names = BundleFileUtils.listNames(bundleDir);
                    if (!names.contains(updateItem.fileName)) {
                        loadedCount = --pendingCount;
                        loadedSize = totalSize - updateItem.size;
                        return true;
                    }
                } else {
                    // A complete bundle is counted as loaded when the directory is missing or some
                    // bundle is not yet complete. When both hold and its file is present, it is
                    // neither counted nor queued.
                    addLoadedSize(updateItem.size);
                }
            } else if (bundleState.status == TYPE_DOWNLOAD_LOADING) {
                // An item still in progress is queued again, and the bytes of its partial file
                // count toward the progress.
                File file = new File(cpDiffTmpDir, bundleState.name);
                if (file.exists()) {
                    long length = file.length();
                    loadedSize += length;
                }
            }
            return bundleState.status != TYPE_DOWNLOAD_COMPLETE;
        }

        return true;
    }

    /**
     * Synchronized for the same reason as startNextDownload. When both preload lists are empty,
     * patches are cleared and finishGroups runs, even if no trace was sent.
     */
    public final synchronized void startNextPreload() {
        while (waitingTasks.size() > 0 && runningTasks.size() < MAX_PRELOAD_COUNT) {
            BundleUpdateItem item = waitingTasks.remove(0);
            runningTasks.add(item);
            item.preload(this);
        }

        if (waitingTasks.size() <= 0 && runningTasks.size() <= 0) {
            if (!TextUtils.isEmpty(publishOrderId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(NODE_PUBLISH_ORDER, publishOrderId);
                    // restoreCount starts at 1 and grows by one per restorePreloads call, e.g.
                    // two resumes report 3. It is reset after the trace.
                    jsonObject.put(NODE_TIME, restoreCount);
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
                publishOrderId = "";
                EventTracker.trace(TRACE_TYPE, jsonObject.toString());
                if (FeatureFlags.isEnabled()) {
                    Logger.logJson(EVENT_NAME, EVENT_TAG, jsonObject);
                }
                restoreCount = 1;
            }
            AjxBundleManager.getInstance().clearPatches();
            finishGroups();
        }
    }

    @Override
    public void onPreloadSuccess(BundleUpdateItem updateItem) {
        if (runningTasks.contains(updateItem)) {
            runningTasks.remove(updateItem);
            startNextPreload();
        }
    }

    @Override
    public void onPreloadFailed(BundleUpdateItem updateItem) {
        if (runningTasks.contains(updateItem)) {
            runningTasks.remove(updateItem);
            startNextPreload();
        }
    }

    public boolean isDownloading = false;

    /**
     * Mirrors restorePreloads for the download queue, but keeps no attempt counter. It returns
     * true when a run is already active or after rebuilding, and false only when nothing was
     * saved.
     */
    public boolean restoreDownloads() {
        isForceDownload = false;
        if (isDownloading()) {
            return true;
        }
        downloadGroups.clear();

        downloadingTasks.clear();
        readyTasks.clear();

        String groupsJson = MultiBundleCache.getLastCheckUpdateTask(appContext);
        if (TextUtils.isEmpty(groupsJson)) {
            return false;
        }

        try {
            JSONArray array = new JSONArray(groupsJson);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                PatchBatch group = parseGroup(array.getString(i));
                if (group != null) {
                    downloadGroups.add(group);
                }
            }
        } catch (JSONException ignored) {
        }

        for (PatchBatch group : downloadGroups) {
            readyTasks.addAll(group.items);
        }

        isDownloading = true;

        MultiBundleCache.setLastCheckUpdateTask(appContext, "");
        startNextDownload();
        return true;
    }

    /**
     * Mirrors finishGroups for downloadGroups. It also sets the cp state to 1, reports the tasks
     * with code "1" and posts onAllFinished. The isDownloading check makes extra calls from
     * startNextDownload return early.
     */
    public final void finishAppend() {
        if (!isDownloading) return;
        boolean allAppended = true;
        for (PatchBatch group : downloadGroups) {
            if (!group.refreshEnabled()) {
                allAppended = false;
            }
        }

        List<BundleUpdateItem> tasks = new ArrayList<>();
        List<PatchBatch> removedGroups = new ArrayList<>();
        for (PatchBatch group : downloadGroups) {
            if (group.items.size() > 0) {
                boolean updated = group.appendPatches();
                if (updated) {
                    tasks.addAll(group.items);
                    removedGroups.add(group);
                } else {
                    allAppended = false;
                }
            } else {
                removedGroups.add(group);
            }
        }

        for (PatchBatch bundleGroup : removedGroups) {
            downloadGroups.remove(bundleGroup);
        }

        if (allAppended) {
            MultiBundleCache.setLastCheckResponse(appContext, "");
            MultiBundleCache.setLastCheckUpdateTask(appContext, "");
        } else {
            saveGroups();
        }
        MultiBundleCache.setMultiLoginCpState(1, appContext, 1);
        AjxBundleManager.getInstance().onUpdateResult(tasks, "1");

        if (listener != null) {
            mainHandler.post(() -> listener.onAllFinished());
        }

        isDownloading = false;
    }

    /**
     * Same format as saveState, stored in MultiBundleCache, so restoreDownloads and parseGroup can
     * read it back.
     */
    public final void saveGroups() {
        if (downloadGroups.size() <= 0) {
            MultiBundleCache.setLastCheckUpdateTask(appContext, "");
            return;
        }

        JSONArray array = new JSONArray();

        for (PatchBatch group : downloadGroups) {
            String groupJson = group.toString();
            if (!TextUtils.isEmpty(groupJson)) {
                array.put(groupJson);
            }
        }

        MultiBundleCache.setLastCheckUpdateTask(appContext, array.length() > 0 ? array.toString() : "");
    }

    /**
     * The loaded part reflects only what shouldPreload and addLoadedSize counted while a response
     * was parsed.
     */
    public long[] getProgress() {
        // Returned as {loadedSize, totalSize}.
        return new long[]{loadedSize, totalSize};
    }

    /**
     * Like reset, but it resets each group's items first. Nothing is persisted.
     */
    public void clearState() {
        for (PatchBatch group : downloadGroups) {
            group.resetItems();
        }

        downloadingTasks.clear();
        readyTasks.clear();
        downloadGroups.clear();
    }

    /**
     * The preload counterpart of pause: it runs only while preloading, resets the items and saves
     * the groups for restorePreloads.
     */
    public void pauseAndSave() {
        if (isGroupsPending()) {
            for (PatchBatch group : bundleGroups) {
                group.resetItems();
            }
            saveState();
        }
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isGroupsPending() {
        return isPreloading;
    }

    public void setDownloading(boolean downloading) {
        this.isDownloading = downloading;
    }

    /**
     * executeAll is called on each group before the preload lists are emptied.
     */
    public void clearGroups() {
        for (PatchBatch group : bundleGroups) {
            group.executeAll();
        }

        runningTasks.clear();
        waitingTasks.clear();
        bundleGroups.clear();
    }

    /**
     * True only when every name in bundleNames has status 2. With an empty list, it returns true.
     */
    public final boolean allBundlesDone() {
        for (int i = 0; i < bundleNames.size(); i++) {
            BundleState bundleState = bundleInfoMap.get(bundleNames.get(i));
            if (bundleState.status != TYPE_DOWNLOAD_COMPLETE) {
                return false;
            }
        }

        return true;
    }

    /**
     * Unlike addTask, the base bundle version is recorded in every mode. A ready item that passes
     * shouldDownload joins the group even when shouldPreload rejects it, so bundles already
     * complete are still appended, but only items that need fetching enter readyTasks. All others
     * get status 4.
     */
    public final void addBundleToGroup(String json, PatchBatch group) {
        if (TextUtils.isEmpty(json))
            return;

        BundleUpdateItem updateItem = new BundleUpdateItem(appContext, json, isForceDownload);
        MultiBundleCache.setBaseBundleVersion(appContext, updateItem.bundleName);
        AjxBundleManager.getInstance().updateEngineInterval(updateItem);
        if (updateItem.isReady() && shouldDownload(updateItem)) {
            group.addItem(updateItem);
        }
        if (updateItem.isReady() && shouldDownload(updateItem)) {
            if (shouldPreload(updateItem)) {
                readyTasks.add(updateItem);
            } else {
                updateItem.status = 4;
            }
        } else {
            updateItem.status = 4;
        }
    }

    /**
     * The saved break info is loaded only while bundleNames is empty. Both state and counters are
     * rebuilt when nothing was saved, when the bundle count differs, or when a new name appears.
     * Example: saved names A and B with a response of A and B keep their statuses, while a
     * response of A, B and C zeroes the counters and writes fresh entries.
     */
    public final void updateBundleInfo(JSONArray updateInfo) throws JSONException {
        String baseBundleName = AppConfig.INSTANCE.getBaseBundleName();
        BundleState bundleState = new BundleState();

        String infoString = MultiBundleCache.getBaseBundleBreakInfo(appContext, baseBundleName);
        if (!TextUtils.isEmpty(infoString) && bundleNames.isEmpty()) {
            bundleState.loadInfo(infoString, bundleInfoMap, bundleNames);
        }

        int length = updateInfo.length();
        if (length > 0) {
            if (TextUtils.isEmpty(infoString) || bundleNames.size() != length) {

                loadedSize = 0;
                loadedCount = 0;
                bundleNames.clear();
                bundleInfoMap.clear();

                MultiBundleCache.setBaseBundleBreakInfo(appContext, baseBundleName, "");
                for (int i = 0; i < length; i++) {
                    String json = updateInfo.getString(i);
                    bundleState.addEntry(json, bundleInfoMap, bundleNames);
                }

                String bundleInfo = bundleState.toString(bundleInfoMap);
                MultiBundleCache.setBaseBundleBreakInfo(appContext, baseBundleName, bundleInfo);
            } else if (hasChangedBundles(updateInfo)) {
                loadedSize = 0;
                loadedCount = 0;
                bundleNames.clear();
                bundleInfoMap.clear();

                MultiBundleCache.setBaseBundleBreakInfo(appContext, baseBundleName, "");
                for (int i = 0; i < length; i++) {
                    String json = updateInfo.getString(i);

                    bundleState.addEntry(json, bundleInfoMap, bundleNames);
                }

                String bundleInfo = bundleState.toString(bundleInfoMap);
                MultiBundleCache.setBaseBundleBreakInfo(appContext, baseBundleName, bundleInfo);
            }
        }
    }

    /**
     * Only checks that each response name is already tracked. A parse error is logged and counts
     * as no change.
     */
    public final boolean hasChangedBundles(JSONArray updateInfo) {
        try {
            for (int i = 0; i < updateInfo.length(); i++) {
                String json = updateInfo.getString(i);
                BundleState bundleState = new BundleState(json);
                if (!bundleNames.contains(bundleState.name)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return false;
    }

    /**
     * Deletes only regular files directly inside the directory, and leaves subdirectories
     * untouched.
     */
    public final void cleanTmpDir() {
        if (diffTmpDir.exists() && diffTmpDir.isDirectory()) {
            File[] files = diffTmpDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        FileDeleter.deleteFile(file);
                    }
                }
            }
        }
    }


    /**
     * Callbacks are posted to the main looper by this class, and only for items still in
     * downloadingTasks. onAllFinished is the exception: it is sent once per finished download run.
     */
    public interface DownloadListener {
        void onSuccess();

        void onError();

        void onAllFinished();

        void onProgress(long progress, long total);

        void onStart(long total);
    }
}
