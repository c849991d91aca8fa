package unnamed;

import java.io.IOException;

/**
 * Thrown when bytes do not decode into a message.
 */
public class DecodeException extends IOException {
    public DecodeException(String message) {
        super(message);
    }
}
