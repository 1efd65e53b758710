package unnamed;

/**
 * The view of the moments tab (DynamicFragment): what DynamicPresenter reports to its screens
 * (DynamicView2), and a failed load of the moments page.
 */
public interface IDynamicView extends DynamicView2 {
    default void onLoadError() {
    }
}
