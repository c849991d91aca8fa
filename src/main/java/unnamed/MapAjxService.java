package unnamed;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.HashMap;
import java.util.Map;

/** Calls into the AJX map's JS modules: each module sets the JS function that takes its calls. */
public class MapAjxService {
    public final Map<String, JsFunctionCallback> modules = new HashMap<>();

    /** A module that has set no function yet misses the call. */
    public void invoke(String module, String args) {
        JsFunctionCallback function = modules.get(module);
        if (function != null) {
            function.callback(args);
        }
    }
}
