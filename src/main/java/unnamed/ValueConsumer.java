package unnamed;

/** Takes one value handed on by a source (a result, an error, a chat room message). */
public interface ValueConsumer {
    void accept(Object value);
}
