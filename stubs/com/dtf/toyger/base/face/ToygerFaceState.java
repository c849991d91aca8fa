// Stands in for the face engine's per-frame state: a message code and a static message code.
package com.dtf.toyger.base.face;

import faceverify.ToygerBaseState;

public class ToygerFaceState extends ToygerBaseState {
    public int messageCode;
    public int staticMessage;

    public ToygerFaceState(int messageCode, int staticMessage) {
        this.messageCode = messageCode;
        this.staticMessage = staticMessage;
    }
}
