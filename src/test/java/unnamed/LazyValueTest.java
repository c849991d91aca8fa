/*
 * Tests LazyValue, which holds either encoded bytes in pendingValue, with a factory to parse them,
 * or a parsed Computable. getValue parses the pending bytes with the resolver of the default it
 * receives and keeps the parsed message for later calls. It falls back to the default when there
 * are no bytes or when parsing throws, and swapValue replaces the held value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class LazyValueTest {
    /** A message as generated code would hand in: its text is its encoding. */
    static class TextMessage implements Computable {
        /**
         * A static count of resolver calls, shared by all instances; other tests also parse, so
         * the first test resets it before checking that parsing ran exactly once.
         */
        static int parses;
        final String text;

        TextMessage(String text) {
            this.text = text;
        }

        @Override
        public Resolver getResolver() {
            return (bytes, registry) -> {
                parses++;
                // Empty bytes throw DecodeException, which lets a test see the fallback to the
                // default when decoding fails.
                if (bytes.bytes.length == 0) {
                    throw new DecodeException("empty");
                }
                return new TextMessage(new String(bytes.bytes, StandardCharsets.UTF_8));
            };
        }
    }

    private static LazyValue pending(String text) {
        LazyValue value = new LazyValue();
        value.pendingValue = new EmptyMarker(text.getBytes(StandardCharsets.UTF_8));
        value.factory = Environment.getDefault();
        return value;
    }

    @Test
    public void parsesPendingBytesOnceAndKeepsTheValue() {
        TextMessage.parses = 0;
        LazyValue value = pending("hello");

        Computable first = value.getValue(new TextMessage("default"));

        assertEquals("hello", ((TextMessage) first).text);
        assertSame(first, value.getValue(new TextMessage("other")));
        assertEquals(1, TextMessage.parses);
    }

    @Test
    public void givesTheDefaultWithoutBytesOrWhenDecodingFails() {
        TextMessage def = new TextMessage("default");
        assertSame(def, new LazyValue().getValue(def));
        assertSame(def, pending("").getValue(def));
    }

    @Test
    public void swapValueReturnsTheOldValueAndDropsPendingBytes() {
        LazyValue value = pending("hello");
        Computable old = value.getValue(new TextMessage("default"));
        TextMessage next = new TextMessage("next");

        assertSame(old, value.swapValue(next));
        assertNull(value.pendingValue);
        assertSame(next, value.getValue(new TextMessage("default")));
    }
}
