package com.dtf.face.config;

public class SDKAction {
    public String actionName;
}
