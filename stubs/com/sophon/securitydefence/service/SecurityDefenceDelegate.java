// Stands in for the com.sophon securitydefence SDK's delegate: the app's answers and listeners the SDK calls.
package com.sophon.securitydefence.service;

public class SecurityDefenceDelegate {
    /** The model/config reply the SDK starts with. */
    public interface ConfigResult {
        int getResultType();

        String getData();
    }

    /** Told the id of each ASR sample the SDK has taken. */
    public interface AsrSampleListener {
        void onAsrSample(String sampleId);
    }

    public interface StatusListener {
        void onLoad();

        void onStart();

        void onStop();

        void onError(int code, String msg);
    }

    public final ConfigResult configResult;
    public final AsrSampleListener asrSampleListener;
    public final StatusListener statusListener;

    public SecurityDefenceDelegate(ConfigResult configResult, AsrSampleListener asrSampleListener,
                                   StatusListener statusListener) {
        this.configResult = configResult;
        this.asrSampleListener = asrSampleListener;
        this.statusListener = statusListener;
    }
}
