// Stands in for the location SDK's collector of type 7 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector7 extends Collector {
    public Collector7(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
