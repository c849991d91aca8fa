package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The server's config for the Android client. */
public class AndroidClientConfig {
    public String token;
    public DeviceSetting[] deviceSettings = new DeviceSetting[0];
    public Upload upload;
    public String verifyMode;
    public JSONObject algorithm;
    public int ui;
    public Map<String, String> suitable = new HashMap<>();
    public ArrayList<SDKAction> sdkActionList;
    public NavigatePage navi;
    public SceneEnv sceneEnv;
    public Coll coll;
    public JSONObject simpleFlags;

    public DeviceSetting[] getDeviceSettings() {
        return deviceSettings;
    }

    public Upload getUpload() {
        return upload;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public JSONObject getAlgorithm() {
        return algorithm;
    }

    public int getUi() {
        return ui;
    }

    public ArrayList<SDKAction> getSdkActionList() {
        return sdkActionList;
    }

    public NavigatePage getNavi() {
        return navi;
    }

    public SceneEnv getSceneEnv() {
        return sceneEnv;
    }

    public Coll getColl() {
        return coll;
    }

    public JSONObject getSimpleFlags() {
        return simpleFlags;
    }
}
