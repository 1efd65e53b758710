package unnamed;

/** A screen that a presenter reports to (the root of the MVP view interfaces). */
public interface IMvpBaseView {

    /** Shows the message to the user (presenters call it as {@code mvpView?.toast(...)}). */
    void toast(String message);

    void toast(int stringResId);
}
