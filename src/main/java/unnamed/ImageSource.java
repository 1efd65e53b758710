package unnamed;

/**
 * Base type of the image sources; declares nothing.
 */
public interface ImageSource {
}
