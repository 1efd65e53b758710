package unnamed;

/**
 * Marker view type for gift animation screens (the BS game web dialog, FreeCallPresenter's view);
 * an MvpView, as the status dialogs' base asks of its view.
 */
public interface GiftAnimation extends MvpView {

}
