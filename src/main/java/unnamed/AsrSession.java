package unnamed;

/** The ASR side of a trip recording: whether ASR runs. */
public class AsrSession implements OrderListener {
    public volatile boolean asrEnabled;

    public void setAsrEnabled(boolean asrEnabled) {
        this.asrEnabled = asrEnabled;
    }

    @Override
    public void onRecordStart(String orderId) {
    }

    @Override
    public void onRecordStop(String orderId) {
    }
}
