package faceverify;

import java.io.File;
import java.util.ArrayList;

import unnamed.ReleaseManager;
import unnamed.ToygerFaceController;

/**
 * Ends the verify-video upload: the video joins the session's attachments (its file is deleted
 * at the final release), then the UI gets 902 either way.
 */
public class SessionCallback implements UploadCallback {
    public final ToygerFaceController controller;

    public SessionCallback(ToygerFaceController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String videoPath, String name) {
        VerifyData data = controller.getVerifyData();
        if (data.attachments == null) {
            data.attachments = new ArrayList<>();
            data.attachmentNames = new ArrayList<>();
        }
        data.attachments.add(videoPath);
        data.attachmentNames.add(name);
        ReleaseManager.pending.add(new File(videoPath));
        controller.sendMessageCode(902);
    }

    @Override
    public void onFailure() {
        controller.sendMessageCode(902);
    }
}
