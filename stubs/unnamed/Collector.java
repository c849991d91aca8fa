// Stands in for the location SDK's signal collectors (a device): each keeps what it was told and writes its type and start count as its table.
package unnamed;

import com.amap.location.support.handler.AmapLooper;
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

class Collector1 extends Collector { Collector1(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector3 extends Collector { Collector3(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector4 extends Collector { Collector4(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector5 extends Collector { Collector5(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector6 extends Collector { Collector6(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector7 extends Collector { Collector7(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector8 extends Collector { Collector8(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector9 extends Collector { Collector9(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector10 extends Collector { Collector10(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector11 extends Collector { Collector11(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector12 extends Collector { Collector12(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector13 extends Collector { Collector13(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector14 extends Collector { Collector14(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector15 extends Collector { Collector15(AmapLooper looper) { super(15); } }
class Collector16 extends Collector { Collector16(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
class Collector17 extends Collector { Collector17(AmapLooper looper, GatherConfigItem item) { super(item.type); } }
