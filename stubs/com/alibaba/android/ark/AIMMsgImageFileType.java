// Stands in for the AIM IM SDK's AIMMsgImageFileType: an image's file format, by code.
package com.alibaba.android.ark;

public enum AIMMsgImageFileType {
    IMAGE_FILE_TYPE_JPG(1),
    IMAGE_FILE_TYPE_PNG(2);

    private final int value;

    AIMMsgImageFileType(int value) {
        this.value = value;
    }

    /** null for a code the SDK does not know. */
    public static AIMMsgImageFileType forValue(int value) {
        for (AIMMsgImageFileType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
