// Stands in for the AIM IM SDK's AIMMsgImageCompressType: an image's compression, by code.
package com.alibaba.android.ark;

public enum AIMMsgImageCompressType {
    IMAGE_COMPRESS_TYPE_COMPRESS(0),
    IMAGE_COMPRESS_TYPE_ORIGINAL(1);

    private final int value;

    AIMMsgImageCompressType(int value) {
        this.value = value;
    }

    /** null for a code the SDK does not know. */
    public static AIMMsgImageCompressType forValue(int value) {
        for (AIMMsgImageCompressType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
