/*
 * Reads a JSON configuration of a lookup domain, a lookup IP and a nested domain mapping into a
 * plain holder, and turns a mapping string into a thread-safe map of per-key JSON objects.
 * fromJson fills the three string fields with optString, then runs the mapping string through
 * parseDomainMap, which tolerates empty or malformed input by returning whatever it has built.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainMapping {
    public String lookupDomain;

    public String lookupIp;

    public String domainMapping;

    /**
     * Builds a ConcurrentHashMap from the top-level keys of a JSON object string; an empty or null
     * mapping yields an empty map rather than null.
     */
    public static ConcurrentHashMap<String, JSONObject> parseDomainMap(String mapping) {
        ConcurrentHashMap<String, JSONObject> domainServiceMap = new ConcurrentHashMap<>();
        if (TextUtils.isEmpty(mapping)) {
            return domainServiceMap;
        }
        try {
            JSONObject o = new JSONObject(mapping);
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys whose value is not a JSON object (a string, number or array) are skipped;
                // for example {"a":{},"b":1} yields only key "a".
                JSONObject jsonObject = o.optJSONObject(key);
                if (jsonObject != null) {
                    domainServiceMap.put(key, jsonObject);
                }
            }
        } catch (Throwable ignored) {

        }
        return domainServiceMap;
    }

    /**
     * Returns null when json is not valid JSON. Missing fields become empty strings through
     * optString.
     */
    public static DomainMapping fromJson(@NonNull String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            DomainMapping info = new DomainMapping();
            info.lookupDomain = jsonObject.optString("lookupDomain");
            info.lookupIp = jsonObject.optString("lookupIp");
            info.domainMapping = jsonObject.optString("domainMapping");
            parseDomainMap(info.domainMapping);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
