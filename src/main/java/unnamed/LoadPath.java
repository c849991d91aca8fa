package unnamed;

/**
 * The decoders that turn one class of data into a transcoded resource.
 */
public interface LoadPath<Data, TResource, Transcode> {
}
