package com.dtf.face.config;

public class Upload {
    /** Null until the camera tells; then the camera's answer is kept here. */
    public Boolean isMirror;
    public boolean photinusVideo;
    public int photinusType;
    public boolean enableSmoothTransition = true;
    public boolean chameleonFrameEnable;
    public int desiredWidth;
    public boolean photinusPicture;
    public boolean encryptionDegrade;
}
