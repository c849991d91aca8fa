// Stands in for the AIM IM SDK's AIMMsgAudioContent: a voice message's file, type and length.
package com.alibaba.android.ark;

public class AIMMsgAudioContent {
    public final String localPath;
    public final String uploadPath;
    public final String mimeType;
    public final AIMMsgAudioType audioType;
    public final long duration;

    /** The url, media id and binary data are the server's; a new message has none. */
    public AIMMsgAudioContent(String localPath, String uploadPath, String mimeType, String url, String mediaId,
                              byte[] binaryData, AIMMsgAudioType audioType, long duration) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.mimeType = mimeType;
        this.audioType = audioType;
        this.duration = duration;
    }
}
