// Stands in for the AJX engine's image-size helper (com.autonavi.minimap.ajx3.util.ImageSizeUtils).
package com.autonavi.minimap.ajx3.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageSizeUtils {
    private static final Pattern SCALE = Pattern.compile("@(\\d)x\\.");

    /**
     * The scale an image's name carries ("a@2x.png" is 2); 1 for a name without one, or null.
     */
    public static float getImageSizeByName(String name) {
        Matcher matcher = SCALE.matcher(name == null ? "" : name);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 1;
    }
}
