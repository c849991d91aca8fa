// Stands in for the AMap location SDK's TextUtils: android.text.TextUtils.
package com.amap.location.support.util;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }
}
