package unnamed;

import java.nio.ByteBuffer;

/**
 * Passes the data written to it on to its current stage. What a stage leaves goes on to the next
 * stage when the stage changes, or waits for the next write.
 */
public class DataSink {
    public StreamStage stage;
    public final BufferSource pending = new BufferSource();

    public void setStage(StreamStage stage) {
        this.stage = stage;
    }

    public void write(ByteBuffer data) {
        pending.add(data);
        StreamStage last = null;
        while (stage != null && stage != last && pending.remaining() > 0) {
            last = stage;
            last.onDataAvailable(this, pending);
        }
    }
}
