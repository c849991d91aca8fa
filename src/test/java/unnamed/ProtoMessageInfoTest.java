package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProtoMessageInfoTest {
    @Test
    public void decodesSyntaxAndFlagFromTheFirstChar() {
        Computable message = () -> null;
        Object[] objects = {"field_"};
        ProtoMessageInfo info = new ProtoMessageInfo(message, "\u0003abc", objects);

        assertEquals(Descriptor.PROTO2, info.getDescriptor());
        assertTrue(info.isValid());
        assertSame(message, info.getDefaultMessage());
        assertEquals("\u0003abc", info.getRawInfo());
        assertSame(objects, info.getObjects());

        ProtoMessageInfo proto3 = new ProtoMessageInfo(message, "\u0002", objects);
        assertEquals(Descriptor.PROTO3, proto3.getDescriptor());
        assertTrue(proto3.isValid());
        assertFalse(new ProtoMessageInfo(message, "\u0000", objects).isValid());
    }

    @Test
    public void charsFromD800CarryThirteenBitsEach() {
        ProtoMessageInfo two = new ProtoMessageInfo(null, "\uD801\u0002", null);
        assertEquals(0x5801, two.flags);
        assertEquals(Descriptor.PROTO2, two.getDescriptor());
        assertFalse(two.isValid());

        ProtoMessageInfo three = new ProtoMessageInfo(null, "\uD802\uD803\u0001z", null);
        assertEquals(0x1802 | 0x1803 << 13 | 1 << 26, three.flags);
        assertEquals(Descriptor.PROTO3, three.getDescriptor());
        assertTrue(three.isValid());
    }
}
