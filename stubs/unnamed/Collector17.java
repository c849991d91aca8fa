// Stands in for the location SDK's collector of type 17 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector17 extends Collector {
    public Collector17(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
