// Stands in for the location SDK's collector of type 16 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector16 extends Collector {
    public Collector16(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
