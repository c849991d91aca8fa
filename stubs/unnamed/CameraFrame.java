// Stands in for the face SDK's camera frame: NV21 bytes the caller hands in, with their size; no depth.
package unnamed;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public class CameraFrame {
    public final ByteBuffer colorData;
    public final int width;
    public final int height;
    public int rotation;

    public CameraFrame(byte[] nv21, int width, int height) {
        this.colorData = ByteBuffer.wrap(nv21);
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getColorData() {
        return colorData;
    }

    public int getColorWidth() {
        return width;
    }

    public int getColorHeight() {
        return height;
    }

    public int getColorFormat() {
        return ImageFormat.NV21;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public ByteBuffer getDepthData() {
        return null;
    }

    public int getDepthWidth() {
        return 0;
    }

    public int getDepthHeight() {
        return 0;
    }

    public int getPreviewWidth() {
        return width;
    }

    public int getPreviewHeight() {
        return height;
    }

    public int getPreviewRotation() {
        return rotation;
    }
}
