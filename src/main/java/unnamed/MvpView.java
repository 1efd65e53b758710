package unnamed;

/** A screen that a presenter reports to; usable wherever an {@link MvpView2} is. */
public interface MvpView extends MvpView2 {
}
