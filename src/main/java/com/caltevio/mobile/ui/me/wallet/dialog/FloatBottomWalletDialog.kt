package com.caltevio.mobile.ui.me.wallet.dialog

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment

class FloatBottomWalletDialog : BaseAppDialogFragment() {

    /**
     * The dialog shows dialog_gift_menu; the other overrides are left empty.
     */
    override fun getDialogManager3(): Int {
        return R.layout.dialog_gift_menu
    }

    override fun bindArguments(view: View) {

    }

    override fun isActivityAlive(): Int {
        return 3
    }

    override fun isStatusEnabled() {
    }

    override fun initView(view: View) {

    }

}
