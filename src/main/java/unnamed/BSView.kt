package unnamed

/** The BAISHUN game panel (BSPresenter's view): the login code the game page is opened with, or why there is none. */
interface BSView : MvpView {
    fun onBsCodeSuccess(code: String?)

    fun onBsCodeFail(message: String?)
}
