/*
 * Single-method callback that gives its implementer one string result marked non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onResult(@NonNull String string);
}
