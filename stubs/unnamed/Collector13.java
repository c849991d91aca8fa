// Stands in for the location SDK's collector of type 13 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector13 extends Collector {
    public Collector13(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
