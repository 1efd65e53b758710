package unnamed;

/**
 * Marker view type for gift animation screens; it adds no methods.
 */
public interface GiftAnimation extends MvpView2{

}
