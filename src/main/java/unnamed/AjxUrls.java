/*
 * Builds the AJX URL prefixes once, at class load, from ThemeColors' scheme.
 */
package unnamed;

/**
 * AJX 页面 URL 前缀
 */
public class AjxUrls {

    public static final String AJX_PATH_PREFIX = ThemeColors.getScheme() + "://ajx?path=";

    public static final String AJX_PAGE_PREFIX = ThemeColors.getScheme() + "://ajx?pageid=";

    public static final String AJX_PREFIX = ThemeColors.getScheme() + "://ajx?";
}
