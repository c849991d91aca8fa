// Stands in for the location SDK's collector of type 10 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector10 extends Collector {
    public Collector10(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
