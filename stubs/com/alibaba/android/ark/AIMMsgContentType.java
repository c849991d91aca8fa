// Stands in for the AIM IM SDK's AIMMsgContentType: the kinds of message content and their codes.
package com.alibaba.android.ark;

public enum AIMMsgContentType {
    CONTENT_TYPE_TEXT(1),
    CONTENT_TYPE_IMAGE(2),
    CONTENT_TYPE_AUDIO(3),
    CONTENT_TYPE_VIDEO(4),
    CONTENT_TYPE_GEO(5),
    CONTENT_TYPE_CUSTOM(101);

    private final int value;

    AIMMsgContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
