// Stands in for the com.sophon securitydefence SDK's audio format bean.
package com.sophon.securitydefence.bean;

public class AudioRecorderAttributes {
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;

    public AudioRecorderAttributes(int sampleRate, int channels, int bitsPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }
}
