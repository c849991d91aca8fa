// Stands in for the face engine's per-frame face attributes.
package com.dtf.toyger.base.face;

import com.dtf.toyger.base.ToygerAttr;

public class ToygerFaceAttr extends ToygerAttr {
    public boolean hasFace;
    public float brightness;
    public int currentAction;

    public void setCurrentAction(int currentAction) {
        this.currentAction = currentAction;
    }
}
