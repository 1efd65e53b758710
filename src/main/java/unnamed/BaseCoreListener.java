package unnamed;

/**
 * Base type of the core listeners; declares nothing.
 */
public interface BaseCoreListener {
}
