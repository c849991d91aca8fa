package unnamed;

/**
 * A message of the protobuf-lite runtime. Its resolver parses encoded bytes into a message of the
 * same type.
 */
public interface Computable {
    Resolver getResolver();

    interface Resolver {
        Object resolve(EmptyMarker bytes, Environment registry) throws DecodeException;
    }
}
