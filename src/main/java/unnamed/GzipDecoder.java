/*
 * Decodes a gzip stream in two phases. First the header is parsed through a chain of callbacks,
 * which share awaitingHeader and crc with this class. Once the header is done, a callback clears
 * awaitingHeader and later chunks go to the inherited inflating path.
 */
package unnamed;

import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public class GzipDecoder extends ChunkedDecoder {

    public boolean awaitingHeader = true;
    public CRC32 crc = new CRC32();

    public GzipDecoder() {
        // Uses nowrap mode (raw deflate without a zlib wrapper), because the gzip framing is
        // parsed by this class and its callbacks.
        super(new Inflater(true));
    }

    public static short readShort(byte[] array, int offset, ByteOrder byteOrder) {
        // With bytes 0x1f, 0x8b in little-endian order this yields 0x8b1f, which as a short is
        // -29921.
        int tmp = byteOrder == ByteOrder.BIG_ENDIAN ? (array[offset] << 8 | array[offset + 1] & 0xff) : (array[offset + 1] << 8 | array[offset] & 0xff);
        return (short) (tmp & 0xffff);
    }

    @Override
    public void decodeChunk(DataSink sink, BufferSource source) {
        if (awaitingHeader) {
            // The fixed part of the gzip header is 10 bytes long
            ByteReader byteReader = new ByteReader(sink);
            // GzipHeaderReader receives these 10 bytes and drives the rest of header parsing.
            byteReader.readBytes(10, new GzipHeaderReader(this, sink, byteReader));
        } else {
            super.decodeChunk(sink, source);
        }
    }
}
