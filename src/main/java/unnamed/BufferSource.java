package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/** A queue of array-backed buffers, read front to back. */
public class BufferSource {
    public final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();

    public BufferSource() {
    }

    public BufferSource(byte[] data) {
        add(ByteBuffer.wrap(data));
    }

    /** Buffers are not pooled here, so there is nothing to give back. */
    public static void reclaim(ByteBuffer buffer) {
    }

    public void add(ByteBuffer buffer) {
        if (buffer.hasRemaining()) {
            buffers.add(buffer);
        }
    }

    public int remaining() {
        int total = 0;
        for (ByteBuffer buffer : buffers) {
            total += buffer.remaining();
        }
        return total;
    }

    public ByteBuffer remove() {
        return buffers.remove();
    }

    public void recycle() {
        buffers.clear();
    }

    /** Takes the next {@code length} bytes; the caller checks remaining() first. */
    public byte[] get(int length) {
        byte[] out = new byte[length];
        for (int done = 0; done < length; ) {
            ByteBuffer buffer = buffers.peek();
            int n = Math.min(buffer.remaining(), length - done);
            buffer.get(out, done, n);
            done += n;
            if (!buffer.hasRemaining()) {
                buffers.remove();
            }
        }
        return out;
    }

    /** The offset of the first byte equal to value, or -1. */
    public int indexOf(byte value) {
        int index = 0;
        for (ByteBuffer buffer : buffers) {
            for (int i = buffer.position(); i < buffer.limit(); i++, index++) {
                if (buffer.get(i) == value) {
                    return index;
                }
            }
        }
        return -1;
    }
}
