/*
 * Encrypts one value and sends it under a single key as a named event, silently dropping the
 * report on missing input or on any thrown error.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    /**
     * Static and synchronized, so calls from different threads run one at a time.
     */
    public static synchronized void recordEvent(Context context, String eventName, String key, String value) {
        if (StringUtils.isEmpty(eventName) || StringUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            String encryptedValue = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
            Map<String, String> args = new HashMap<>();
            args.put(key, encryptedValue);
            EventSender.send(context, eventName, args);
        } catch (Throwable e) {
            // failures are silently ignored
        }
    }
}
