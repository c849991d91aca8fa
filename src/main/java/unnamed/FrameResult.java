package unnamed;

public class FrameResult {
    public int left;

    public int top;

    public int width;

    public int height;

    /**
     * A height of zero or less returns 0 instead of dividing. For example, 1920x1080 gives about
     * 1.78.
     */
    public float getAspectRatio() {
        if (height > 0) {
            return this.width * 1.0F / this.height;
        }
        return 0;
    }

    // Returns true only when all edges are set and the frame is at least as wide as it is high.
    public boolean isValid() {
        return (this.left != 0 && this.top != 0 && this.width > 0 && this.height > 0 &&
                        this.width >= this.height);
    }

    @Override
    public String toString() {
        return "FrameResult{left=" + this.left + ", top=" + this.top + ", width=" + this.width +
                ", height=" + this.height + '}';
    }
}
