package unnamed;

/** A screen that a presenter reports to (the root of the MVP view interfaces). */
public interface MvpView2 {
}
