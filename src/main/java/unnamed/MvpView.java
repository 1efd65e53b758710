package unnamed;

/** A screen that a presenter reports to; usable wherever an {@link IMvpBaseView} is. */
public interface MvpView extends IMvpBaseView {
}
