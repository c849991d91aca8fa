package unnamed;

/**
 * The app's theme: the themed alert's button colours, and the scheme of its links.
 */
public class ThemeColors {

    public static String getScheme() {
        return SchemeUtil.APP_SCHEME;
    }

    public static int getOutlineColor() {
        return 0xFF1A66FF;
    }

    public static int getGradientStartColor() {
        return 0xFF4D94FF;
    }

    public static int getGradientEndColor() {
        return 0xFF1A66FF;
    }

    public static int getButtonTextColor() {
        return 0xFFFFFFFF;
    }
}
