package unnamed;

/**
 * The app's theme colours for the themed alert's buttons.
 */
public class ThemeColors {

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
