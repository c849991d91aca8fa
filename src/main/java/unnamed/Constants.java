package unnamed;

public class Constants {
    /** The encoder config of the bad-case videos: H.264. */
    public static final String S = "video/avc";
}
