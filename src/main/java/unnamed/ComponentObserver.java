package unnamed;

/**
 * Base type of the component listeners; declares nothing.
 */
public interface ComponentObserver {
}
