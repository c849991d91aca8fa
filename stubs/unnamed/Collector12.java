// Stands in for the location SDK's collector of type 12 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector12 extends Collector {
    public Collector12(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
