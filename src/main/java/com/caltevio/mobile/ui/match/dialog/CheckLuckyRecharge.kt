package com.caltevio.mobile.ui.match.dialog

import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel
import unnamed.LuckyRechargeCollector
import unnamed.VideoCallMoneyRunOutDialog

internal suspend fun VideoCallMoneyRunOutDialog.checkLuckyRecharge(viewModel: HomeCommonViewModel) {
    // This suspends for as long as luckyChargeFlow keeps emitting, and each value goes to a
    // LuckyRechargeCollector bound to this dialog.
    viewModel.luckyChargeFlow().collect(
        LuckyRechargeCollector(this)
    )
}
