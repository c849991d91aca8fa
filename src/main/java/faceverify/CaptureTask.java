package faceverify;

import android.os.Handler;

import unnamed.ToygerFaceController;

/** Waits on the UI thread for the photinus recorder to finish, then takes its video and ends the capture. */
public class CaptureTask implements Runnable {
    public final ToygerFaceController controller;

    public CaptureTask(ToygerFaceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.isPhotinusRecording()) {
            Handler handler = controller.uiHandler;
            if (handler != null) {
                handler.postDelayed(this, 100);
            }
            return;
        }
        controller.getPhotinusResult();
        controller.startVerifyVideoUpload();
    }
}
