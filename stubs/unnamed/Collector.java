// Stands in for the location SDK's signal collectors (a device): it keeps what it was told and writes its type and start count as its table.
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

public class Collector {
    public final int type;
    public int starts;
    public String state = "new";

    public Collector(int type) {
        this.type = type;
    }

    public void start() {
        starts++;
        state = "started";
    }

    public void stop() {
        state = "stopped";
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }

    public void release() {
        state = "released";
    }

    /** A table of two ints: 0 the type, 1 the start count. */
    public int write(FlatBufferBuilder builder) {
        builder.startTable(2);
        builder.addInt(0, type, 0);
        builder.addInt(1, starts, 0);
        return builder.endTable();
    }
}
