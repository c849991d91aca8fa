/*
 * Callback that receives a Bitmap once it is ready.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapListener {
  void onBitmapReady(Bitmap bitmap);
}
