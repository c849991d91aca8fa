package unnamed;

import com.alibaba.android.ark.AIMMsgContentType;

/** A place: its name and position, with a picture of the map there. */
public class GeoMessage extends BaseMessage {
    public String picturePath;
    public ImageMessage.FileType imageFileType = ImageMessage.FileType.PNG;
    public int picWidth;
    public int picHeight;
    public double latitude;
    public double longitude;
    public String locationName;

    public GeoMessage() {
        super(AIMMsgContentType.CONTENT_TYPE_GEO);
    }

    public String getPicturePath() {
        return picturePath;
    }

    public ImageMessage.FileType getImageFileType() {
        return imageFileType;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationName() {
        return locationName;
    }
}
