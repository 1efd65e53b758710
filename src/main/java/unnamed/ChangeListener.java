package unnamed;

/**
 * Base type of the change listeners; declares nothing.
 */
public interface ChangeListener {
}
