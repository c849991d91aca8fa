package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A transformation applied to a resource.
 *
 * @param <T> The type of resource this transformation transforms.
 */
public interface Transformation<T> extends CacheKey {
  /**
   * Returns a resource containing the transformed resource data.
   *
   * @param context The context.
   * @param resource The resource to transform.
   * @param outWidth The target width.
   * @param outHeight The target height.
   * @return A potentially different resource to return.
   */
  @NonNull
  Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight);
}
