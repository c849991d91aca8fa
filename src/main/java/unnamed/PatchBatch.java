/*
 * Gathers BundleUpdateItem entries into one batch and hands their bundle and file names to the
 * native patch list as one JSON array. refreshEnabled derives the enabled flag from item status
 * and appendPatches reads it, registers the batch with AjxBundleManager and calls native code.
 * executeAll and the native-failure path settle each item by cancelling it in inner mode and
 * executing it otherwise.
 */
package unnamed;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchBatch {

    public boolean enabled = true;
    public List<BundleUpdateItem> items = new ArrayList<>();

    /**
     * Empty returns true, disabled returns false. Null items are skipped. cached and needUpdate
     * come from the last non-null item only.
     */
    public boolean appendPatches() {
        int size = this.items.size();
        boolean needUpdate = false;
        if (size <= 0) {
            return true;
        }
        if (!this.enabled) {
            return false;
        }
        // Each non-null item becomes an object with bundleName and fileName; a put failure is only
        // logged, so an object can go in with fewer keys.
        JSONArray list = new JSONArray();
        boolean cached = false;
        for (BundleUpdateItem item : this.items) {
            if (item != null) {
                cached = item.cached;
                needUpdate = item.type == 2;
                JSONObject object = new JSONObject();
                try {
                    object.put("bundleName", item.bundleName);
                    object.put("fileName", item.fileName);
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
                list.put(object);
            }
        }
        // An empty array here means every item was null.
        if (list.length() <= 0) {
            return false;
        }
        // In inner mode, a last item of type 2 returns success before anything is registered or
        // sent to native code.
        if (AppConfig.INSTANCE.isInnerMode() && needUpdate) {
            return true;
        }
        AjxBundleManager.getInstance().getPatchNames().add(list.toString());
        AjxBundleManager.getInstance().getPatchGroups().add(this.items);
        // Patch mode 1 stops after registration and reports success without the native call.
        if (FeatureFlags.getPatchMode() == 1) {
            return true;
        }
        Parcel parcel = AjxFileInfo.addPatchList(list.toString());
        // The parcel is rewound so the boolean is read from its start.
        parcel.reset();
        boolean added = parcel.readBoolean();// ajx jni 添加补丁列表
        // On native refusal, items are settled as executeAll does and a status 9 record is logged
        // with the last item's cached flag, but the list is kept.
        if (!added) {
            for (BundleUpdateItem item : this.items) {
                if (AppConfig.INSTANCE.isInnerMode()) {
                    item.cancel();
                } else {
                    item.execute();
                }
            }
            Logger.logStatus(9, -1, " Append fail for inner error.", cached, AjxBundleManager.getInstance().traceId);
        }
        return added;
    }

    /**
     * Only a non-empty batch whose items all have status 4 is enabled; statuses 4, 4, 3 give false
     * at the third item.
     */
    public boolean refreshEnabled() {
        this.enabled = true;
        if (this.items.size() <= 0) {
            this.enabled = false;
            return this.enabled;
        }
        for (BundleUpdateItem item : this.items) {
            if (item.status != 4) {
                this.enabled = false;
                break;
            }
        }
        return this.enabled;
    }

    public void addItem(BundleUpdateItem item) {
        if (item == null) {
            return;
        }
        // Duplicates by equals are ignored, so adding one item twice keeps a single entry.
        if (!this.items.contains(item)) {
            this.items.add(item);
        }
    }

    public void resetItems() {
        if (this.items.size() <= 0) {
            return;
        }
        for (BundleUpdateItem item : this.items) {
            item.reset();
        }
    }

    public boolean executeAll() {
        if (this.items.size() <= 0) {
            return true;
        }
        for (BundleUpdateItem item : this.items) {
            if (AppConfig.INSTANCE.isInnerMode()) {
                item.cancel();
            } else {
                item.execute();
            }
        }
        // Clearing after settling means a second call finds the list empty and returns true
        // without touching items.
        this.items.clear();
        return true;
    }

    @Override
    public String toString() {
        // Null items and null toJson results are skipped, and an empty result gives an empty
        // string rather than "[]".
        if (this.items.size() <= 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (BundleUpdateItem item : this.items) {
            if (item == null) {
                continue;
            }
            JSONObject json = item.toJson();
            if (json != null) {
                jsonArray.put(json);
            }
        }
        return jsonArray.length() > 0 ? jsonArray.toString() : "";
    }
}
