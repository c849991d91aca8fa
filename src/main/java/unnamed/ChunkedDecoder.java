package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the chunks it is given and writes the output to itself, a DataSink whose stage reads
 * it (without a stage the output stays in pending). Bytes after the end of the deflate data are
 * dropped.
 */
public class ChunkedDecoder extends DataSink implements StreamStage {
    public final Inflater inflater;
    /** The error that ended the stream, if any. */
    public Exception error;

    public ChunkedDecoder(Inflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public void onDataAvailable(DataSink sink, BufferSource source) {
        decodeChunk(sink, source);
    }

    public void decodeChunk(DataSink sink, BufferSource source) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try {
            while (source.remaining() > 0) {
                ByteBuffer buffer = source.remove();
                inflater.setInput(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                for (int n; (n = inflater.inflate(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
            }
        } catch (DataFormatException e) {
            reportError(e);
            sink.setStage(new StreamStage.StreamEnd());
        }
        write(ByteBuffer.wrap(out.toByteArray()));
    }

    public void reportError(Exception e) {
        error = e;
    }

    /** The sink's later data comes to this decoder. */
    public void attachSink(DataSink sink) {
        sink.setStage(this);
    }
}
