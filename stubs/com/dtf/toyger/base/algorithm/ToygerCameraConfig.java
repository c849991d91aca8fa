// Stands in for the face engine's camera config: lens intrinsics and extrinsics, and the region of interest.
package com.dtf.toyger.base.algorithm;

import android.graphics.Rect;

public class ToygerCameraConfig {
    public float[] colorIntrin;
    public float[] depthIntrin;
    public float[] color2depthExtrin;
    public boolean isAligned;
    public Rect roiRect;
}
