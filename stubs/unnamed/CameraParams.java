// Stands in for the face SDK camera's lens parameters.
package unnamed;

public class CameraParams {
    public float[] colorIntrin;
    public float[] depthIntrin;
    public float[] color2depthExtrin;
    public boolean isAligned;
}
