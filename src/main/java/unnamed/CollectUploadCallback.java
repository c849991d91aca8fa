/*
 * Reports an upload's outcome to CollectUploadTask: success passes the video path and the first
 * face frame's rotation, and failure passes null and 0.
 */
package unnamed;

import faceverify.UploadCallback;

public class CollectUploadCallback implements UploadCallback {

    public final CollectUploadTask task;

    public CollectUploadCallback(CollectUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String videoPath, String name) {
        this.task.uploadCollectedFile(videoPath, this.task.pairFaceInfos.get(0).faceInfos.get(0).frame.rotation);
    }

    @Override
    public void onFailure() {
        this.task.uploadCollectedFile(null, 0);
    }
}
