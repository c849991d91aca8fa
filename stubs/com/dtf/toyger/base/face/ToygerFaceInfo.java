// Stands in for the face engine's info on one face: the frame it was seen in and extra values.
package com.dtf.toyger.base.face;

import com.dtf.toyger.base.algorithm.TGFrame;

import java.util.Map;

public class ToygerFaceInfo {
    public TGFrame frame;
    public Map<String, String> extras;
}
