package unnamed;

/**
 * The view of the moments tab (DynamicFragment): what DynamicPresenter reports to its screens
 * (DynamicMvpView), and a failed load of the moments page.
 */
public interface IDynamicView extends DynamicMvpView {
    default void onLoadError() {
    }
}
