// Stands in for the location SDK's collector of type 6 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector6 extends Collector {
    public Collector6(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
