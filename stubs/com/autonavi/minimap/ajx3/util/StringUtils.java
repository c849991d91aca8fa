// Stand-in for the AJX engine's string helpers: only parseBoolean, which the shell calls.
package com.autonavi.minimap.ajx3.util;

public class StringUtils {

    /**
     * "true" (any case) and "1" are true; anything else is false.
     */
    public static boolean parseBoolean(String value) {
        return "1".equals(value) || Boolean.parseBoolean(value);
    }
}
