/*
 * Anything that can supply a ViewModelStore implements this single-method interface.
 */
package unnamed;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
