// Stands in for the location SDK's collector of type 11 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector11 extends Collector {
    public Collector11(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
