// Stands in for the location SDK's collector of type 14 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector14 extends Collector {
    public Collector14(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
