package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a value for storage: Base64 of its UTF-8 bytes, on one line. */
public class ValueEncoder {
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
