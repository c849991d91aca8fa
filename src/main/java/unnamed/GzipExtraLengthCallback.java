package unnamed;

import java.nio.ByteOrder;

/**
 * Reads the 2-byte little-endian FEXTRA length, adds those bytes to the header CRC if enabled, and
 * then requests that many payload bytes.
 */
public class GzipExtraLengthCallback implements ByteReader.Callback<byte[]> {
    public final GzipHeaderReader reader;

    public GzipExtraLengthCallback(GzipHeaderReader reader) {
        this.reader = reader;
    }

    @Override
    public void onParsed(byte[] data) {
        if (reader.crcEnabled) {
            reader.decoder.crc.update(data, 0, 2);
        }
        // The mask makes the length unsigned: bytes 0x00, 0x80 give 32768 rather than -32768.
        int extraLength = GzipDecoder.readShort(data, 0, ByteOrder.LITTLE_ENDIAN) & 0xffff;
        reader.byteReader.readBytes(extraLength, new GzipExtraDataCallback(this));
    }

}
