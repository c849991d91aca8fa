package unnamed;

/** The ASR side of a trip recording: whether ASR runs, and the order being recorded (null when none). */
public class AsrSession implements OrderListener {
    public volatile boolean asrEnabled;
    public volatile String orderId;

    public void setAsrEnabled(boolean asrEnabled) {
        this.asrEnabled = asrEnabled;
    }

    @Override
    public void onRecordStart(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onRecordStop(String orderId) {
        this.orderId = null;
    }
}
