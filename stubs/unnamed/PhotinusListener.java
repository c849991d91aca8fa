// Stands in for the photinus recorder's listener contract.
package unnamed;

import android.net.Uri;

public interface PhotinusListener {
    void onLockCamera();

    void onColorChanged(int color);

    void onEncoderError(String error);

    void onFilesReady(Uri video, Uri colours, String redFrames, String signature, String videoInfo);

    void onTakePictureError(String reason);

    void onFinish();

    void onException(Throwable error);
}
