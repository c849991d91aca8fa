/*
 * A single shared instance serves every type. get casts UNIT to the caller's type, and this holds
 * because transform never touches T: it returns the very resource it was given and ignores the
 * context and the target size.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The transformation that leaves a resource as it is.
 */
public final class UnitTransformation<T> implements Transformation<T> {
    public static final UnitTransformation<?> UNIT = new UnitTransformation<>();

    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> get() {
        return (UnitTransformation<T>) UNIT;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
