package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads a rollback: the bundles to roll back, matched with their current versions. */
public class BundleConfigParser {

    /**
     * One pair per entry of bundlesJson (the rollbackInfo bundles, server items of the versions to go
     * back to). Its current item is the entry of the same name in configBundlesJson (null when there
     * is none); an entry without a "url" has no previous version.
     */
    public static List<BundlePair> parse(Context context, String bundlesJson, String configBundlesJson) throws JSONException {
        JSONArray rollback = new JSONArray(bundlesJson);
        JSONArray config = configBundlesJson == null ? new JSONArray() : new JSONArray(configBundlesJson);
        List<BundlePair> pairs = new ArrayList<>();
        for (int i = 0; i < rollback.length(); i++) {
            JSONObject entry = rollback.getJSONObject(i);
            BundlePair pair = new BundlePair();
            pair.bundleName = entry.getString("name");
            if (entry.has("url")) {
                pair.previous = new BundleUpdateItem(context, entry.toString(), true);
                pair.previous.type = 1;
            }
            for (int j = 0; j < config.length(); j++) {
                if (pair.bundleName.equals(config.getJSONObject(j).optString("name"))) {
                    pair.current = new BundleUpdateItem(context, config.getString(j), false);
                }
            }
            pairs.add(pair);
        }
        return pairs;
    }
}
