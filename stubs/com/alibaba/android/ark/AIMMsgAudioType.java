// Stands in for the AIM IM SDK's AIMMsgAudioType: a voice message's format, by code.
package com.alibaba.android.ark;

public enum AIMMsgAudioType {
    AUDIO_TYPE_OPUS(0),
    AUDIO_TYPE_AMR(1);

    private final int value;

    AIMMsgAudioType(int value) {
        this.value = value;
    }

    /** null for a code the SDK does not know. */
    public static AIMMsgAudioType forValue(int value) {
        for (AIMMsgAudioType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
