package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The page classes a module registers under their page names, one registry per module service.
 */
public class ModuleRegistry {
    private static final Map<Class<?>, ModuleRegistry> registries = new HashMap<>();

    public final Map<String, Class<?>> pages = new HashMap<>();

    public static synchronized ModuleRegistry get(Class<?> service) {
        ModuleRegistry registry = registries.get(service);
        if (registry == null) {
            registry = new ModuleRegistry();
            registries.put(service, registry);
        }
        return registry;
    }

    public Class<?> findPageClass(String page) {
        return pages.get(page);
    }
}
