// Stands in for the location SDK's collector of type 15 (a device signal reader).
package unnamed;

import com.amap.location.support.handler.AmapLooper;

public class Collector15 extends Collector {
    public Collector15(AmapLooper looper) {
        super(15);
    }
}
