package unnamed;

import java.util.List;

public final class FreezableTypes {
    /**
     * A list that can be made read-only once.
     */
    public interface Freezable<E> extends List<E> {
        void freeze();

        boolean isMutable();
    }
}
