package unnamed;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Compares the 2-byte header CRC16 with the low 16 bits of the CRC32 accumulated over the header.
 * On a match it resets the CRC and switches the decoder to body decoding.
 */
public class GzipTrailerCallback implements ByteReader.Callback<byte[]> {

    public final GzipHeaderReader reader;

    public GzipTrailerCallback(GzipHeaderReader reader) {
        this.reader = reader;
    }

    @Override
    public void onParsed(byte[] data) {
        short checkSum = GzipDecoder.readShort(data, 0, ByteOrder.LITTLE_ENDIAN);

        // The short cast keeps the low 16 bits, which is the part the header CRC stores.
        if ((short) reader.decoder.crc.getValue() != checkSum) {
            reader.decoder.reportError(new IOException("CRC mismatch"));
            // Returning here leaves awaitingHeader true and the sink unattached, so body decoding
            // never starts.
            return;
        }
        // Cleared so later CRC use starts from zero.
        reader.decoder.crc.reset();

        reader.decoder.awaitingHeader = false;
        reader.decoder.attachSink(reader.sink);
    }

}
