// Stands in for the AIM IM SDK's AIMMsgOrientation: an image's orientation, by code.
package com.alibaba.android.ark;

public enum AIMMsgOrientation {
    ORIENTATION_UP(1),
    ORIENTATION_DOWN(2);

    private final int value;

    AIMMsgOrientation(int value) {
        this.value = value;
    }

    /** null for a code the SDK does not know. */
    public static AIMMsgOrientation forValue(int value) {
        for (AIMMsgOrientation type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
