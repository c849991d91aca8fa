package com.dtf.face.config;

import com.alibaba.fastjson.JSONObject;

/** The host's custom UI config as loaded from JSON, with the problems found while loading it. */
public class CustomUIConfig {
    public FaceConfig faceConfig = new FaceConfig();
    public GuideConfig guideConfig = new GuideConfig();
    public JSONObject docConfig;
    public String errMsg = "";
    public boolean valid = true;

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public GuideConfig getGuideConfig() {
        return guideConfig;
    }

    public JSONObject getDocConfig() {
        return docConfig;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
