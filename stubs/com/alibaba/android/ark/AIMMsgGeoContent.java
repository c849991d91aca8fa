// Stands in for the AIM IM SDK's AIMMsgGeoContent: a location message, its place and map picture.
package com.alibaba.android.ark;

public class AIMMsgGeoContent {
    public final String picLocalPath;
    public final String picUploadPath;
    public final String mimeType;
    public final AIMMsgImageFileType picFileType;
    public int picWidth;
    public int picHeight;
    public final double latitude;
    public final double longitude;
    public final String locationName;

    /** The picture's url and media id are the server's; a new message has none. */
    public AIMMsgGeoContent(String picLocalPath, String picUploadPath, String mimeType, String picUrl,
                            String picMediaId, AIMMsgImageFileType picFileType, int picWidth, int picHeight,
                            double latitude, double longitude, String locationName) {
        this.picLocalPath = picLocalPath;
        this.picUploadPath = picUploadPath;
        this.mimeType = mimeType;
        this.picFileType = picFileType;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = locationName;
    }
}
