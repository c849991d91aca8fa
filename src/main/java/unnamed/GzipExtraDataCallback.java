/*
 * Receives the gzip FEXTRA payload, adds it to the running header CRC when FHCRC is set, then
 * resumes header parsing with the FNAME and FCOMMENT checks.
 */
package unnamed;

public class GzipExtraDataCallback implements ByteReader.Callback<byte[]> {

    public final GzipExtraLengthCallback lengthCallback;

    public GzipExtraDataCallback(GzipExtraLengthCallback lengthCallback) {
        this.lengthCallback = lengthCallback;
    }

    @Override
    public void onParsed(byte[] extra) {
        if (lengthCallback.reader.crcEnabled) {
            lengthCallback.reader.decoder.crc.update(extra, 0, extra.length);
        }
        lengthCallback.reader.readOptionalFields();
    }
    
}
