/*
 * Abstract ImageSource root that declares no members of its own.
 */
package unnamed;

public abstract class BaseImageSource implements ImageSource {
}
