package unnamed;

/**
 * Base type of the source and marker interfaces that extend it; declares nothing.
 */
public interface BaseInterface {
}
