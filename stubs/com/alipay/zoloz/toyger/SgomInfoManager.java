// Stands in for the device-security SDK's native info manager: it keeps the flags and info it is given.
package com.alipay.zoloz.toyger;

import java.util.Map;

public class SgomInfoManager {
    public static boolean simpleFlagsDetect = true;
    public static int lastInfoCode;
    public static Map<String, String> lastInfo;

    public static void setSimpleFlagsDetect(boolean detect) {
        simpleFlagsDetect = detect;
    }

    public static void updateSgomInfo(int code, Map<String, String> info) {
        lastInfoCode = code;
        lastInfo = info;
    }
}
