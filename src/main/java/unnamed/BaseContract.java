package unnamed;

/**
 * Base type of the marker contracts; declares nothing.
 */
public interface BaseContract {
}
