package unnamed;

/**
 * Base type of the listener bases; declares nothing.
 */
public interface ListenerContract {
}
