package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class GzipDecoderTest {

    static final byte[] TEXT = "hello world, hello gzip, hello world".repeat(50).getBytes(StandardCharsets.UTF_8);

    static byte[] gzip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(TEXT);
        }
        return out.toByteArray();
    }

    /** The stream with flags added to FLG and the optional header fields put after the fixed ten bytes. */
    static byte[] withHeader(int flags, byte[] fields) throws IOException {
        byte[] plain = gzip();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, 10);
        out.write(fields);
        out.write(plain, 10, plain.length - 10);
        byte[] result = out.toByteArray();
        result[3] |= flags;
        return result;
    }

    /** CRC16 of the header as it is before the CRC field: the low 16 bits of its CRC32, little-endian. */
    static byte[] crc16(byte[] stream, int headerLength) {
        CRC32 crc = new CRC32();
        crc.update(stream, 0, headerLength);
        return new byte[] {(byte) crc.getValue(), (byte) (crc.getValue() >> 8)};
    }

    static GzipDecoder decode(byte[] stream, int chunkSize) {
        GzipDecoder decoder = new GzipDecoder();
        DataSink sink = new DataSink();
        decoder.attachSink(sink);
        for (int i = 0; i < stream.length; i += chunkSize) {
            sink.write(ByteBuffer.wrap(Arrays.copyOfRange(stream, i, Math.min(stream.length, i + chunkSize))));
        }
        return decoder;
    }

    static byte[] output(GzipDecoder decoder) {
        assertNull(decoder.error);
        return decoder.pending.get(decoder.pending.remaining());
    }

    @Test
    public void decodesWholeAndChunked() throws IOException {
        assertArrayEquals(TEXT, output(decode(gzip(), Integer.MAX_VALUE)));
        assertArrayEquals(TEXT, output(decode(gzip(), 3)));
    }

    @Test
    public void skipsNameCommentAndExtraFields() throws IOException {
        assertArrayEquals(TEXT, output(decode(withHeader(8, "a.txt\0".getBytes()), 4)));
        assertArrayEquals(TEXT, output(decode(withHeader(8 | 16, "a.txt\0note\0".getBytes()), 4)));
        assertArrayEquals(TEXT, output(decode(withHeader(4, new byte[] {3, 0, 'x', 'y', 'z'}), 4)));
        assertArrayEquals(TEXT, output(decode(withHeader(4, new byte[] {0, 0}), 4)));
    }

    @Test
    public void checksHeaderCrc() throws IOException {
        byte[] stream = withHeader(2, new byte[2]);
        byte[] crc = crc16(stream, 10);
        stream[10] = crc[0];
        stream[11] = crc[1];
        assertArrayEquals(TEXT, output(decode(stream, 5)));

        // The CRC also covers the name and its terminating zero.
        byte[] named = withHeader(2 | 8, "a.txt\0\0\0".getBytes());
        crc = crc16(named, 16);
        named[16] = crc[0];
        named[17] = crc[1];
        assertArrayEquals(TEXT, output(decode(named, 5)));

        stream[10]++;
        GzipDecoder decoder = decode(stream, 5);
        assertTrue(decoder.error instanceof IOException);
        assertEquals("CRC mismatch", decoder.error.getMessage());
        assertEquals(0, decoder.pending.remaining());
    }

    @Test
    public void rejectsOtherFormats() {
        GzipDecoder decoder = new GzipDecoder();
        DataSink sink = new DataSink();
        decoder.attachSink(sink);
        sink.write(ByteBuffer.wrap("PK\3\4 not a gzip stream".getBytes()));
        assertEquals("unknown format (magic number 4b50)", decoder.error.getMessage());
        assertTrue(sink.stage instanceof StreamStage.StreamEnd);
        assertEquals(0, sink.pending.remaining());
    }
}
