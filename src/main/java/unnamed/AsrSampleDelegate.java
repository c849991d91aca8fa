package unnamed;

import com.sophon.securitydefence.service.SecurityDefenceDelegate;

/** Reports each ASR sample the SDK has taken. */
public class AsrSampleDelegate implements SecurityDefenceDelegate.AsrSampleListener {
    @Override
    public void onAsrSample(String sampleId) {
        SecurityManager.getInstance().uploadAsr(sampleId);
    }
}
