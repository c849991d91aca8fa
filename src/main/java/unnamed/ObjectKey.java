package unnamed;

import androidx.annotation.NonNull;

/**
 * A key that stands for one object, such as a url: equal objects give equal keys.
 */
public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
