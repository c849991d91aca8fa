package unnamed;

import java.nio.charset.StandardCharsets;

public class StringBytes {

    /** The string's UTF-8 bytes; null for null. */
    public static byte[] getBytes(String string) {
        return string == null ? null : string.getBytes(StandardCharsets.UTF_8);
    }
}
