// Stands in for the AJX engine's native parcel (com.autonavi.jni.ajx3.platform.ackor.Parcel): a list of booleans read in order.
package com.autonavi.jni.ajx3.platform.ackor;

import java.util.ArrayList;
import java.util.List;

public class Parcel {
    private final List<Boolean> values = new ArrayList<>();
    private int position;

    public void writeBoolean(boolean value) {
        values.add(value);
    }

    /** Back to the first value. */
    public void reset() {
        position = 0;
    }

    /** False past the last value. */
    public boolean readBoolean() {
        return position < values.size() && values.get(position++);
    }
}
