package unnamed;

import androidx.annotation.NonNull;

public final class ObjectPools {
    /** An object that lives in a pool and is reused after release. */
    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }
}
