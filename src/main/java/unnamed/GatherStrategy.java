package unnamed;

import com.amap.location.support.handler.AmapLooper;

/** A strategy that watches fixes on the looper and tells the callback when its state flips. */
public abstract class GatherStrategy {
    public final AmapLooper looper;
    public final LocationCallback callback;
    public int currentState;
    public int lastState;

    public GatherStrategy(AmapLooper looper, LocationCallback callback) {
        this.looper = looper;
        this.callback = callback;
    }

    public abstract boolean isAvailable();

    public abstract void startUpdates();

    public abstract void stopUpdates();
}
