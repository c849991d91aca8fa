// Stands in for the location SDK's collector of type 5 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector5 extends Collector {
    public Collector5(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
