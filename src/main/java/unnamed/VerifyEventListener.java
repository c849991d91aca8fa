package unnamed;

/** The camera's calls into the capture session. */
public interface VerifyEventListener {
    void onCameraOpened();

    void onCameraError(int errorCode, Throwable error);

    void onPreviewFrame(CameraFrame frame);
}
