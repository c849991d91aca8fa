package unnamed;

import com.dtf.toyger.base.face.ToygerPairFaceInfo;

import faceverify.UploadCallback;

public class CollectUploadCallback implements UploadCallback {

    public final CollectUploadTask task;

    public CollectUploadCallback(CollectUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String str, String str2) {
        this.task.uploadCollectedFile(str, ((ToygerPairFaceInfo) this.task.file111.get(0)).faceInfos.get(0).frame.rotation);
    }

    @Override
    public void onFailure() {
        this.task.uploadCollectedFile(null, 0);
    }
}
