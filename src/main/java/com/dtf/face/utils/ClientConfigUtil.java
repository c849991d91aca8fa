package com.dtf.face.utils;

import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;

import unnamed.FaceVerifyManager;

/**
 * Switches read once per session from the client config's algorithm JSON ("useLightSensor",
 * "faceSession"); reset() makes the next session read them again.
 */
public class ClientConfigUtil {
    public static Boolean lightSensor;
    public static Boolean faceSession;

    public static boolean useLightSensor() {
        if (lightSensor == null) {
            lightSensor = flag("useLightSensor");
        }
        return lightSensor;
    }

    public static boolean isFaceSessionEnabled() {
        if (faceSession == null) {
            faceSession = flag("faceSession");
        }
        return faceSession;
    }

    public static void reset() {
        lightSensor = null;
        faceSession = null;
    }

    static boolean flag(String key) {
        AndroidClientConfig config = FaceVerifyManager.getInstance().getAndroidClientConfig();
        JSONObject algorithm = config != null ? config.getAlgorithm() : null;
        return algorithm != null && algorithm.getBooleanValue(key);
    }
}
