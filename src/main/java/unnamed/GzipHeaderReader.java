package unnamed;

import java.io.IOException;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class GzipHeaderReader implements ByteReader.Callback<byte[]> {

    public final GzipDecoder decoder;
    public final DataSink sink;
    public final ByteReader byteReader;
    public int flags;

    public boolean crcEnabled;

    public GzipHeaderReader(GzipDecoder decoder, DataSink sink, ByteReader byteReader) {
        this.decoder = decoder;
        this.sink = sink;
        this.byteReader = byteReader;
    }

    @Override
    public void onParsed(byte[] data) {
        short magic = GzipDecoder.readShort(data, 0, ByteOrder.LITTLE_ENDIAN);
        // gzip magic bytes 0x1f 0x8b
        if (magic != (short) GZIPInputStream.GZIP_MAGIC) {
            decoder.reportError(new IOException(String.format(Locale.ENGLISH, "unknown format (magic number %x)", magic)));
            sink.setStage(new StreamStage.StreamEnd());
            return;
        }
        // Byte 3 of the fixed header holds the flag bits tested below.
        flags = data[3];
        // FHCRC: the header is followed by a CRC16
        crcEnabled = (flags & 2) != 0;
        if (crcEnabled) {
            // The header CRC must cover every header byte in stream order, starting with these
            // ten.
            decoder.crc.update(data, 0, data.length);
        }
        // FEXTRA: a length-prefixed extra field follows
        if ((flags & 4) != 0) {
            byteReader.readBytes(2, new GzipExtraLengthCallback(this));
        } else {
            readOptionalFields();
        }
    }

    /**
     * Runs after the optional fields; without FHCRC the header is finished and body decoding
     * starts at once.
     */
    public final void readHeaderCrc() {
        if (crcEnabled) {
            byteReader.readBytes(2, new GzipTrailerCallback(this));
        } else {
            decoder.awaitingHeader = false;
            decoder.attachSink(sink);
        }
    }


    /**
     * FNAME is read before FCOMMENT, each flag cleared once its string is read; the string callback
     * comes back here, and readHeaderCrc follows the last one.
     */
    public final void readOptionalFields() {
        ByteReader byteReader = new ByteReader(this.sink);
        GzipStringCallback gzipStringCallback = new GzipStringCallback(this);
        // FNAME / FCOMMENT: zero-terminated strings
        if ((flags & 8) != 0) {
            flags &= ~8;
            byteReader.readUntil((byte) 0, gzipStringCallback);
        } else if ((flags & 16) != 0) {
            flags &= ~16;
            byteReader.readUntil((byte) 0, gzipStringCallback);
        } else {
            readHeaderCrc();
        }
    }
}
