package unnamed;

/** Takes a message, such as the config JSON of an applied rollback. */
public interface MessageSink {
    void send(String message);
}
