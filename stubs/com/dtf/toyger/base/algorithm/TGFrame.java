// Stands in for the face engine's colour frame: a copy of the image bytes with their size and layout.
package com.dtf.toyger.base.algorithm;

import java.nio.ByteBuffer;

public class TGFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public int format;
    public int frameType;
    /** Extra JSON the engine reads with the frame. */
    public String meta;

    public TGFrame(ByteBuffer buffer, int width, int height, int rotation, int format, int frameType) {
        ByteBuffer copy = buffer.duplicate();
        data = new byte[copy.remaining()];
        copy.get(data);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.frameType = frameType;
    }
}
