// Stands in for the location SDK's collector of type 3 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector3 extends Collector {
    public Collector3(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
