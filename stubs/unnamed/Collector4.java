// Stands in for the location SDK's collector of type 4 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector4 extends Collector {
    public Collector4(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
