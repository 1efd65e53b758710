package unnamed;

/**
 * A marker view type that declares nothing beyond MvpView2.
 */
public interface IdentityView extends MvpView2 {
}
