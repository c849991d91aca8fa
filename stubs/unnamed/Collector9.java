// Stands in for the location SDK's collector of type 9 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector9 extends Collector {
    public Collector9(AmapLooper looper, GatherConfigItem item) {
        super(item.type);
    }
}
