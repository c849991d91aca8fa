package unnamed;

public class GzipExtraDataCallback implements ByteReader.Callback<byte[]> {

    public final GzipExtraLengthCallback extraLength;

    public GzipExtraDataCallback(GzipExtraLengthCallback extraLength) {
        this.extraLength = extraLength;
    }

    @Override
    public void onParsed(byte[] extra) {
        if (extraLength.reader.crcEnabled) {
            extraLength.reader.decoder.crc.update(extra, 0, extra.length);
        }
        // After the extra field, parsing continues with the name or comment string, then the
        // header CRC.
        extraLength.reader.readOptionalFields();
    }
    
}
