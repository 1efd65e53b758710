package unnamed;

/**
 * A marker view type that declares nothing beyond IMvpBaseView.
 */
public interface IdentityView extends IMvpBaseView {
}
