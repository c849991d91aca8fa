/*
 * Holds the settings for a scan, built through a nested Builder whose chained with-methods set
 * flags and whose build passes the builder to the constructor. The constructor copies the
 * builder's values into final and mutable fields. Label, paused, debug and active keep their own
 * defaults and change only through setters or direct field writes.
 */
package unnamed;

public class ScanConfig {
    public final boolean secure;
    public final boolean local;
    public boolean cacheable = true;
    public final String host;
    public boolean paused = false;
    public boolean retryOnFailure = true;
    public final String path;
    public int timeoutMs = 0;
    public int priority = 0;
    /**
     * The label starts as the string "0" and is never taken from the builder; only setLabel or a
     * direct write replaces it.
     */
    public String label = "0";
    public int maxRetries = 0;
    public boolean debug = false;
    public boolean active = false;

    public boolean getCacheable() {
        return cacheable;
    }

    public String getLabel() {
        return label;
    }

    public boolean getLocal() {
        return local;
    }

    public String getHost() {
        return host;
    }

    public boolean getPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean getRetryOnFailure() {
        return retryOnFailure;
    }

    public String getPath() {
        return path;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getPriority() {
        return priority;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean getSecure() {
        return secure;
    }

    public boolean getDebug() {
        return debug;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Copies nine builder fields. Secure, local, host and path become final here, so later changes
     * to the builder leave this config unchanged.
     */
    public ScanConfig(Builder builder) {
        this.secure = builder.secure;
        this.local = builder.local;
        this.cacheable = builder.cacheable;
        this.retryOnFailure = builder.retryOnFailure;
        this.maxRetries = builder.maxRetries;
        this.timeoutMs = builder.timeoutMs;
        this.priority = builder.priority;
        this.host = builder.host;
        this.path = builder.path;
    }

    public static class Builder {
        /**
         * Secure, local, retryOnFailure and cacheable default to true and the counts to zero. Host
         * and path stay null unless assigned directly, since no with-method sets them.
         */
        public boolean secure = true;
        public boolean local = true;
        public boolean retryOnFailure = true;
        public boolean cacheable = true;
        public int maxRetries = 0;
        public int timeoutMs = 0;
        public int priority = 0;
        public String host;
        public float backoffFactor = 0.7F;
        public String path;

        /**
         * Each call creates a new ScanConfig, so one builder can yield several configs holding its
         * current values.
         */
        public ScanConfig build() {
            return new ScanConfig(this);
        }

        /**
         * Each with-method returns the same builder so calls chain, as in new
         * Builder().withSecure(false).withLocal(false).build().
         */
        public Builder withRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }

        public Builder withLocal(boolean local) {
            this.local = local;
            return this;
        }

        public Builder withCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public Builder withSecure(boolean secure) {
            this.secure = secure;
            return this;
        }
    }
}
