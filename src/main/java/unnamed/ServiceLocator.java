package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Hands out the one instance of each service; the Application registers them at start. */
public class ServiceLocator {
    public static final Map<Class<?>, Object> services = new HashMap<>();

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    /** The same registry as {@link #get}. */
    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }
}
