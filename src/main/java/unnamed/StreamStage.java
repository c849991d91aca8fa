package unnamed;

/** A step that a DataSink hands its data to. */
public interface StreamStage {

    void onDataAvailable(DataSink sink, BufferSource source);

    /** Ends a stream: drops whatever arrives. */
    class StreamEnd implements StreamStage {
        @Override
        public void onDataAvailable(DataSink sink, BufferSource source) {
            source.recycle();
        }
    }
}
