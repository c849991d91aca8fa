// Stands in for the device-risk SDK's tokens: each is derived from the source id, and none without one.
package unnamed;

public class SecurityTokenUtil {
    public static String getSecurityToken(String sourceId) {
        return sourceId == null ? null : "guard-" + Integer.toHexString(sourceId.hashCode());
    }

    public static String getApdidToken(String sourceId) {
        return sourceId == null ? null : "apdid-" + Integer.toHexString(sourceId.hashCode());
    }
}
