/*
 * Checks that Base64Codec.decode turns standard Base64, given as text or bytes, into the decoded
 * bytes, and that null input gives null while an empty array comes back as the very same instance.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class Base64CodecTest {

    @Test
    public void decodesTextAndBytes() {
        Base64Codec codec = new Base64Codec();
        assertEquals("Hello, world", new String(codec.decode("SGVsbG8sIHdvcmxk")));
        // Short last groups, with and without padding, and a line break to skip.
        assertEquals("Hi!?", new String(codec.decode("SGkh\nPw==")));
        assertEquals("Hi!?x", new String(codec.decode("SGkhP3g".getBytes())));
        // '+' is 62, '/' is 63 and '8' is 60, so the bits 111110 111111 111100 regroup into the
        // bytes 0xfb and 0xff, and the padding drops the leftover bits.
        assertArrayEquals(new byte[] {(byte) 0xfb, (byte) 0xff}, codec.decode("+/8="));
    }

    @Test
    public void nullAndEmpty() {
        Base64Codec codec = new Base64Codec();
        assertNull(codec.decode((byte[]) null));
        assertNull(codec.decode((String) null));
        byte[] empty = new byte[0];
        assertSame(empty, codec.decode(empty));
    }
}
