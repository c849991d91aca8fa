package unnamed;

/** Switches of the bundle update, from the "feature_flags" cache store. */
public class FeatureFlags {

    private static CacheStore store() {
        return ServiceLocator.get(CacheProvider.class).get("feature_flags");
    }

    public static boolean isPublishReportEnabled() {
        return store().getBoolean("publish_report", false);
    }

    /** A response with the publish id of the last applied one is dropped. */
    public static boolean isPublishIdCheckEnabled() {
        return store().getBoolean("publish_id_check", true);
    }

    /** Rollbacks sent by the server are applied. */
    public static boolean isPatchEnabled() {
        return store().getBoolean("patch", true);
    }

    /** The "ajx_publish" events are logged. */
    public static boolean isEnabled() {
        return store().getBoolean("publish_event", false);
    }

    /** 1: patch lists are only recorded, and applied later by applyPatchEffects. */
    public static int getPatchMode() {
        return store().getInt("patch_mode", 0);
    }

    public static CheckInterval getCheckInterval() {
        CheckInterval interval = new CheckInterval();
        interval.intervalMs = store().getInt("check_interval_s", 600) * 1000L;
        return interval;
    }

    /** The least time between two throttled update checks. */
    public static class CheckInterval {
        public long intervalMs;
    }
}
