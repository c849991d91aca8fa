// Stands in for the location SDK's collector of type 1 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector1 extends Collector {
    public Collector1(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
