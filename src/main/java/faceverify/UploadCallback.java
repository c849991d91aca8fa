package faceverify;

/** The end of an upload: the video file written and its name, or a failure. */
public interface UploadCallback {
    void onSuccess(String videoPath, String name);

    void onFailure();
}
