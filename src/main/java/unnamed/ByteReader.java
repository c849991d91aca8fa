package unnamed;

import java.util.ArrayDeque;
import java.util.function.Predicate;

/**
 * Reads fixed-length blocks and terminated strings from a sink's data, in the order they were
 * asked for. Asking for a read makes this reader the sink's stage again.
 */
public class ByteReader implements StreamStage {

    public interface Callback<T> {
        void onParsed(T data);
    }

    public final DataSink sink;
    /** Each read takes its bytes and returns true, or returns false while too few have come. */
    public final ArrayDeque<Predicate<BufferSource>> reads = new ArrayDeque<>();

    public ByteReader(DataSink sink) {
        this.sink = sink;
        sink.setStage(this);
    }

    public void readBytes(int length, Callback<byte[]> callback) {
        queue(source -> {
            if (source.remaining() < length) {
                return false;
            }
            callback.onParsed(source.get(length));
            return true;
        });
    }

    /**
     * Once the terminator has come, gives the stage the bytes up to and including it, in a
     * BufferSource of their own.
     */
    public void readUntil(byte terminator, StreamStage stage) {
        queue(source -> {
            int end = source.indexOf(terminator);
            if (end < 0) {
                return false;
            }
            stage.onDataAvailable(sink, new BufferSource(source.get(end + 1)));
            return true;
        });
    }

    private void queue(Predicate<BufferSource> read) {
        reads.add(read);
        sink.setStage(this);
    }

    @Override
    public void onDataAvailable(DataSink sink, BufferSource source) {
        // Stops once a callback has given the sink another stage; the sink hands that one the rest.
        while (!reads.isEmpty() && sink.stage == this && reads.peek().test(source)) {
            reads.remove();
        }
    }
}
