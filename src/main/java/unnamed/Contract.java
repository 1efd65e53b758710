package unnamed;

/**
 * Base type of the contracts whose subclasses supply the members; declares nothing.
 */
public interface Contract {
}
