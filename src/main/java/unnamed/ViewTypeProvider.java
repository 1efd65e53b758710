/*
 * Interface for objects that report an integer view type.
 */
package unnamed;

/**
 * @ClassName ViewTypeProvider
 */
public interface ViewTypeProvider {
    int getViewType();
}
