// Stands in for the face engine's frame-info holder: the session token the engine signs frames with.
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static String info_cache;
    public static String info_cache_bak;
}
