/*
 * Uploads one collected face case in the background. run encodes the first pair's face frames into
 * a video through UploadTask, and its callback then calls uploadCollectedFile; without usable
 * frame data, run calls uploadCollectedFile directly with no video. uploadCollectedFile uploads
 * the video and the metaInfo text when a storage config exists, and it logs the outcome as one
 * event. It then decrements the owner's videoExecCount, which onFaceCollect raised before queuing
 * this task, and asks the owner to schedule its release.
 */
package unnamed;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.log.RecordService;
import com.dtf.toyger.base.face.ToygerPairFaceInfo;

import faceverify.TextBuilder;
import faceverify.FaceSession;
import faceverify.UploadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

public class CollectUploadTask implements Runnable {

    public final ToygerFaceController owner;

    public final Map<String, String> collectInfo;

    /**
     * onFaceCollect creates this task only with a non-empty list, and both run and the callback
     * rely on that by reading element 0.
     */
    public final List<ToygerPairFaceInfo> pairFaceInfos;

    public CollectUploadTask(ToygerFaceController controller, List<ToygerPairFaceInfo> list, Map<String, String> map) {
        this.owner = controller;
        this.pairFaceInfos = list;
        this.collectInfo = map;
    }

    @Override
    public void run() {
        // The guard needs a non-empty face list whose first frame carries non-empty data;
        // otherwise no video is built and only the metadata can go up.
        if (this.pairFaceInfos.get(0).faceInfos != null
                && this.pairFaceInfos.get(0).faceInfos.size() > 0
                && this.pairFaceInfos.get(0).faceInfos.get(0).frame.data != null
                && this.pairFaceInfos.get(0).faceInfos.get(0).frame.data.length > 0) {
            // The name is the current time in milliseconds, and CollectUploadCallback routes the
            // result back to uploadCollectedFile.
            final UploadTask uploadTask = new UploadTask(FaceSession.toFrames(this.pairFaceInfos.get(0).faceInfos),
                    TextBuilder.create("").append(System.currentTimeMillis()).toString(), new CollectUploadCallback(this));
            // Rotation is fixed at 0 here; the callback passes the first frame's own rotation to
            // uploadCollectedFile, where it only becomes part of the video file name.
            uploadTask.rotation = 0;
            uploadTask.width = this.pairFaceInfos.get(0).faceInfos.get(0).frame.width;
            uploadTask.height = this.pairFaceInfos.get(0).faceInfos.get(0).frame.height;
            uploadTask.encodeConfig = Constants.VIDEO_MIME_TYPE;
            uploadTask.start();
        } else {
            uploadCollectedFile(null, 0);
        }
    }

    public void uploadCollectedFile(final String videoPath, final int seq) {
        // upload video
        OSSConfig ossCfg = FaceVerifyManager.getInstance().getOssConfigOrDefault();
        // The literal "NULL" is logged as the bucket when no storage config exists.
        String bucketName = "NULL";
        OssUploader.UploadResult videoResult = null, metaResult = null;
        String metaFileName = null, videoFile = null;
        // upload only when an OSS config exists
        if (ossCfg != null) {

            // A null path (skipped or failed encoding) skips the video upload, but the metadata
            // upload below still happens.
            if (videoPath != null) {
                videoFile = MapJsonUtil.buildFileName(ossCfg.FileNamePrefix, "faceCollect_" + seq, "");
                videoResult = OssUploader.upload(ossCfg.OssEndPoint, ossCfg.AccessKeyId, ossCfg.AccessKeySecret, ossCfg.SecurityToken, ossCfg.BucketName, videoFile, FileUtils.readBytes(new File(videoPath)));
            }
            metaFileName = MapJsonUtil.buildFileName(ossCfg.FileNamePrefix, "faceCollect", "json");
            // The metadata upload needs a non-null "metaInfo" entry; without it metaResult stays
            // null, and the event logs "Null" for both meta fields even though a file name was
            // built.
            if (this.collectInfo.get("metaInfo") != null) {
                metaResult = OssUploader.upload(
                        ossCfg.OssEndPoint,
                        ossCfg.AccessKeyId,
                        ossCfg.AccessKeySecret,
                        ossCfg.SecurityToken,
                        ossCfg.BucketName,
                        metaFileName,
                        this.collectInfo.get("metaInfo").getBytes());
            }

            bucketName = ossCfg.BucketName;
        }


        // The event is logged on every path; a missing result shows as "Null", and success flags
        // become "true" or "false" strings.
        RecordService.getInstance().recordEvent(2
                , "faceCaseCollect"
                , "bucketName", bucketName
                , "videoFileName", videoFile == null ? "Null" : videoFile
                , "isVideoSuccess", videoResult == null ? "Null" : String.valueOf(videoResult.success)
                , "metaInfoFileName", metaResult == null ? "Null" : metaFileName
                , "isMetaInfoSuccess", metaResult == null ? "Null" : String.valueOf(metaResult.success));

        // The decrement comes before scheduleRelease, so the queued check can see the count reach
        // 0 when this was the last outstanding upload.
        owner.videoExecCount.decrementAndGet();

        owner.scheduleRelease();

        // flush(false) sends the recorded event after the release check has been queued.
        RecordService.getInstance().flush(false);
    }
}
