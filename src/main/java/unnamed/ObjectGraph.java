/*
 * Holds a read-only map from classes to bound objects, copied from a Builder's mutable map at
 * build time, so later changes to the Builder do not reach an already built graph; hasBinding
 * checks exact class keys only.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ObjectGraph {
    public final Map<Class<?>, Object> bindings;

    public ObjectGraph(Builder builder) {
        this.bindings = Collections.unmodifiableMap(new HashMap<>(builder.bindings));
    }

    public boolean hasBinding(Class<?> clazz) {
        return this.bindings.containsKey(clazz);
    }

    public static final class Builder {
        public final Map<Class<?>, Object> bindings = new HashMap<>();

        public ObjectGraph build() {
            return new ObjectGraph(this);
        }
    }
}
