package com.caltevio.mobile.ui.me.wallet.income.identity

import unnamed.IMvpBaseView

/** The identity screen as IdentityPresenter reports to it. */
interface IdentityView : IMvpBaseView {
    /** [reset] is the server's answer to the real-name pre-check (false when it could not answer). */
    fun showRealNameReset(reset: Boolean)
}
