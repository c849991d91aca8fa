// Stands in for the AMap location SDK's Base64: android.util.Base64 (flag 2 is NO_WRAP).
package com.amap.location.support.security;

public class Base64 {
    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
