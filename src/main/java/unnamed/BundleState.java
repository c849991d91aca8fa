package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The download state of one bundle of the base (-1 to fetch, 1 loading, 2 complete), saved as the
 * break info that lets a download run resume.
 */
public class BundleState {
    public String name;
    public int status = -1;

    public BundleState() {
    }

    /** The state of the bundle a server item JSON names, still to fetch. */
    public BundleState(String json) throws JSONException {
        name = new JSONObject(json).getString("name");
    }

    /** The states of the map as [{"name","status"}..]. */
    public String toString(HashMap<String, BundleState> map) {
        JSONArray array = new JSONArray();
        try {
            for (BundleState state : map.values()) {
                array.put(new JSONObject().put("name", state.name).put("status", state.status));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return array.toString();
    }

    /** Reads saved break info into the map and the name list. */
    public void loadInfo(String info, HashMap<String, BundleState> map, List<String> names) {
        try {
            JSONArray array = new JSONArray(info);
            for (int i = 0; i < array.length(); i++) {
                BundleState state = new BundleState();
                state.name = array.getJSONObject(i).getString("name");
                state.status = array.getJSONObject(i).getInt("status");
                map.put(state.name, state);
                names.add(state.name);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    public void addEntry(String json, HashMap<String, BundleState> map, List<String> names) throws JSONException {
        BundleState state = new BundleState(json);
        map.put(state.name, state);
        names.add(state.name);
    }
}
