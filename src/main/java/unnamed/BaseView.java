package unnamed;

/**
 * Base type of the MVP view interfaces; declares nothing.
 */
public interface BaseView {
}
