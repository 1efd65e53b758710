package unnamed

/**
 * The password screens' (forgot password, reset password) view of MinePresenter: a
 * [UserProfileView] that answers only what those screens show, such as onBlockSuccess.
 */
interface ResetPwdView : UserProfileView
