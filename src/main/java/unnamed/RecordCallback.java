package unnamed;

/**
 * What the video-record view hears from VideoRecordCameraController.
 */
public interface RecordCallback {

    /** The recorder has started. */
    void onStart();

    /** The recording is stopped and its MP4 file is at videoPath. */
    void onRecordSaved(String videoPath);
}
