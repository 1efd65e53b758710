/*
 * A wallet dialog fragment that only supplies its layout, dialog_gift_menu, and dialog type 3; its
 * listener, data and view hooks do nothing.
 */
package com.caltevio.mobile.ui.me.wallet.dialog

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment

class FloatBottomWalletDialog : BaseAppDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_gift_menu
    }

    override fun initListeners(view: View) {

    }

    override fun getDialogType(): Int {
        return 3
    }

    override fun initData() {
    }

    override fun initView(view: View) {

    }

}
