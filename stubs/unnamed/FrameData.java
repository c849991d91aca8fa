// Stands in for the photinus recorder's frame: the bytes of one preview frame.
package unnamed;

public class FrameData {
    public final byte[] data;

    public FrameData(byte[] data) {
        this.data = data;
    }
}
