package unnamed;

/**
 * A login screen that AccountCheckPresenter reports the account check to, once the server has
 * signed the user in: a new registration goes on to complete the profile, others to the main screen.
 * Screens on the login presenter that check no account keep the no-op defaults.
 */
public interface AccountCheckView extends IMvpBaseView {

    /** loginType is the AccountInfo's login type; isNewRegister is the server's flag. */
    default void onAccountCheckSuccess(String loginType, boolean isNewRegister) {
    }

    default void onAccountCheckFailed(String errorMsg) {
    }
}
