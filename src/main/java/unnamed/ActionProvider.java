package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Page classes registered under their page names. */
public class ActionProvider {
    public final Map<String, Class<?>> pages = new HashMap<>();

    /** Null when no page is registered under the name. */
    public Class<?> findPageClass(String name) {
        return pages.get(name);
    }
}
