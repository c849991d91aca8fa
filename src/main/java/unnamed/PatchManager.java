/*
 * Takes a list of bundle patch items, runs the usable ones one at a time, then saves a record of
 * the run and hands the results to AjxBundleManager. enqueuePatches starts a run only when none is
 * active: it clears processedPatches, and filterPatches sorts each item into the processed list,
 * the pending queue, both, or neither. Each item's run reports back through the shared callback,
 * whose two methods both call checkQueue, which either polls the next item or, once the queue is
 * empty, clears patches and persists. The running flag, the deque and the processed list are
 * shared by every caller of the single Holder instance.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchManager {
    /**
     * Filled only by filterPatches and drained from the head, one item per callback, so items run
     * in list order.
     */
    public volatile Deque<BundleUpdateItem> pendingPatches = new ArrayDeque<>();
    /**
     * Every accepted or skipped item of the latest run, later saved and handed to AjxBundleManager.
     */
    public final List<BundleUpdateItem> processedPatches = new ArrayList<>();
    /**
     * Set only when enqueuePatches finds work and cleared once the queue empties, so any list
     * passed in between is ignored.
     */
    public volatile boolean running = false;
    /**
     * Both outcomes log the same event with the item's fileName and differ only in the result
     * value; either way the queue advances, so a failed item does not stop the ones after it.
     */
    public BundleUpdateItem.BundleTaskCallback callback = new BundleUpdateItem.BundleTaskCallback() {
        @Override
        public void onPreloadSuccess(BundleUpdateItem item) {
            Map<String, String> values = new ArrayMap<>();
            values.put("action", "PatchRunCallBack");
            values.put("result", "onSuccesses");
            values.put("info", item.fileName);
            EventTracker.trackEvent("ajxBundleRollBack", values);
            checkQueue();
        }

        @Override
        public void onPreloadFailed(BundleUpdateItem item) {
            Map<String, String> values = new ArrayMap<>();
            values.put("action", "PatchRunCallBack");
            values.put("result", "onFailed");
            values.put("info", item.fileName);
            EventTracker.trackEvent("ajxBundleRollBack", values);
            checkQueue();
        }
    };

    public static PatchManager getInstance() {
        return PatchManager.Holder.get();
    }

    /**
     * Uses the item's own platform, else the registered bundle's; empty, "all" or any value except
     * "web" (case ignored) is applicable, e.g. "WEB" gives false, "android" true, and no platform
     * and no bundle info true.
     */
    public final boolean isApplicable(BundleUpdateItem item) {
        String info = "";
        if (!TextUtils.isEmpty(item.platform)) {
            info = item.platform;
        } else {
            BundleInfo bundleInfo = AjxBundleManager.getInstance().getBundleInfo(item.bundleName);
            if (bundleInfo != null) {
                info = bundleInfo.platform;
            }
        }

        if (TextUtils.isEmpty(info)) {
            return true;
        } else if ("all".equalsIgnoreCase(info)) {
            return true;
        } else {
            return !"web".equalsIgnoreCase(info);
        }
    }

    /**
     * Skipped items get status 4 and are recorded but never run; invalid or non-applicable items
     * are dropped, neither recorded nor queued.
     */
    public final void filterPatches(List<BundleUpdateItem> items) {
        for (BundleUpdateItem item : items) {
            if (item.skipped) {
                item.status = 4;
                processedPatches.add(item);
            } else if (item.isValid() && isApplicable(item)) {
                processedPatches.add(item);
                pendingPatches.add(item);
            }
        }
    }

    public final void runNextPatch() {
        BundleUpdateItem item = pendingPatches.poll();
        if (item != null) {
            item.run(callback);
        }
    }

    /**
     * Both branches receive the whole processed list, skipped items included.
     */
    public final void persistPatches() {
        savePatchRecords();
        if (AppConfig.INSTANCE.useBundleListUpdate()) {
            AjxBundleManager.getInstance().updateBundleList(processedPatches);
        } else {
            AjxBundleManager.getInstance().applyPatches(processedPatches);
        }

        running = false;
    }

    /**
     * Only non-skipped items are written, e.g. three processed with one skipped gives a two-object
     * array and a two-item group; if all are skipped, nothing is added.
     */
    public final void savePatchRecords() {
        JSONArray jsonArray = new JSONArray();
        List<BundleUpdateItem> records = new ArrayList<>();

        for (BundleUpdateItem item : processedPatches) {
            if (item != null && !item.skipped) {
                records.add(item);
                JSONObject object = new JSONObject();

                try {
                    object.put("bundleName", item.bundleName);
                    object.put("fileName", item.fileName);
                } catch (JSONException e) {
                    // The object is still appended, possibly without one of its keys.
                    ErrorLogger.log(e);
                }

                jsonArray.put(object);
            }
        }

        if (jsonArray.length() > 0) {
            AjxBundleManager.getInstance().getPatchNames().add(jsonArray.toString());
            AjxBundleManager.getInstance().getPatchGroups().add(records);
        }
    }

    public final void checkQueue() {
        if (pendingPatches.isEmpty()) {
            running = false;
            AjxBundleManager.getInstance().clearPatches();
            persistPatches();
        } else {
            runNextPatch();
        }
    }

    /**
     * Any run finishing with an empty queue, here or in checkQueue, clears patches and persists.
     */
    public void enqueuePatches(List<BundleUpdateItem> items) {
        if (!running) {
            processedPatches.clear();
            filterPatches(items);
            if (pendingPatches.isEmpty()) {
                AjxBundleManager.getInstance().clearPatches();
                persistPatches();
            } else {
                running = true;
                runNextPatch();
            }
        }
    }

    public static final class Holder {
        public static final PatchManager INSTANCE = new PatchManager();

        public static PatchManager get() {
            return INSTANCE;
        }
    }
}
