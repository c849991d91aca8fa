// Stands in for the AIM IM SDK's AIMMsgImageContent: an image message's file, type, size in px and bytes.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgImageContent {
    public final String localPath;
    public final String uploadPath;
    public final String mimeType;
    public final int height;
    public final int width;
    public final long size;
    public final AIMMsgImageCompressType type;
    public final AIMMsgImageFileType fileType;
    public final AIMMsgOrientation orientation;

    /** The urls, blurred preview, media id, file name and extension are the server's; a new message has none. */
    public AIMMsgImageContent(String localPath, String uploadPath, String mimeType, String originalUrl,
                              String thumbnailUrl, byte[] blurredData, String mediaId, String fileName,
                              int height, int width, long size, AIMMsgImageCompressType type,
                              AIMMsgImageFileType fileType, AIMMsgOrientation orientation,
                              HashMap<String, String> extension) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.mimeType = mimeType;
        this.height = height;
        this.width = width;
        this.size = size;
        this.type = type;
        this.fileType = fileType;
        this.orientation = orientation;
    }
}
