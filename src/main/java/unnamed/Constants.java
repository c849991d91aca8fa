package unnamed;

public class Constants {
    /** The encoder config of the bad-case videos: H.264. */
    public static final String VIDEO_MIME_TYPE = "video/avc";
}
