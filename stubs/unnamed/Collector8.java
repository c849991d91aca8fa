// Stands in for the location SDK's collector of type 8 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector8 extends Collector {
    public Collector8(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
