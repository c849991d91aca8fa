/*
 * Keeps a Computable that is either set directly or left pending as an encoded value plus a
 * factory, and is resolved on first read through the resolver of the Computable passed in.
 * swapValue sets the value outright, drops anything pending and returns the previous value.
 */
package unnamed;

/**
 * 延迟解析的值，只解析一次，解析失败时使用传入的默认值
 */
public class LazyValue {
    public volatile Computable cachedValue;
    public EmptyMarker pendingValue;
    public Environment factory;

    public Computable swapValue(Computable value) {
        Computable cached = this.cachedValue;
        this.pendingValue = null;
        this.cachedValue = value;
        return cached;
    }

    public void ensureValue(Computable other) {
        // The volatile read lets later calls skip the lock; the repeat check inside stops two
        // threads resolving the same pending value.
        if (this.cachedValue != null) {
            return;
        }
        synchronized(this) {
            if (this.cachedValue != null) {
                return;
            }
            try {
                if (this.pendingValue != null) {
                    this.cachedValue = (Computable) other.getResolver().resolve(this.pendingValue, this.factory);
                    return;
                }
                this.cachedValue = other;
                return;
            } catch (DecodeException e) {
                this.cachedValue = other;
            }
        }
    }

    public Computable getValue(Computable other) {
        ensureValue(other);
        return this.cachedValue;
    }
}
