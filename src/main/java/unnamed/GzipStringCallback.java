/*
 * Consumes a zero-terminated FNAME or FCOMMENT string, discarding its bytes but feeding them into
 * the header CRC when FHCRC is set.
 */
package unnamed;

import java.nio.ByteBuffer;

public class GzipStringCallback implements StreamStage {

    public final GzipHeaderReader reader;

    public GzipStringCallback(GzipHeaderReader headerReader) {
        this.reader = headerReader;
    }

    @Override
    public void onDataAvailable(DataSink dataSink, BufferSource source) {
        if (reader.crcEnabled) {
            while (source.remaining() > 0) {
                ByteBuffer buffer = source.remove();
                reader.decoder.crc.update(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                BufferSource.reclaim(buffer);
            }
        }
        source.recycle();
        // The flag for this string was already cleared, so this moves on to FCOMMENT or the header
        // CRC instead of reading the same field again.
        reader.readOptionalFields();
    }

}
