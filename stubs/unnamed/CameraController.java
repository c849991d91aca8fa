// Stands in for the face SDK's camera: a fixed size and rotation, no hardware camera; frames come from the caller.
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;

public class CameraController {
    public final int width;
    public final int height;
    public final int rotation;
    public boolean mirror;

    public CameraController(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getCameraViewRotation() {
        return rotation;
    }

    public boolean isMirror() {
        return mirror;
    }

    public CameraParams getCameraParams() {
        return null;
    }

    public Rect getROI() {
        return new Rect(0, 0, width, height);
    }

    public Camera getCamera() {
        return null;
    }

    public int getColorWidth() {
        return width;
    }

    public int getColorHeight() {
        return height;
    }

    public int getDepthWidth() {
        return width;
    }

    public int getDepthHeight() {
        return height;
    }

    public PointF colorToDepth(PointF point) {
        return new PointF(point.x, point.y);
    }

    public void lockCameraWhiteBalanceAndExposure() {
    }
}
