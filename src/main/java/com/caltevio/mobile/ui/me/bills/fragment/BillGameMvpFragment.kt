/*
 * In-room game bill screen. The first fetch, a picked day and a pull-to-refresh all call
 * loadGameBills for currentPage and currentDate. Results come back through showGameBillList and
 * are drawn by RoomGameBillsAdapter.
 */
package com.caltevio.mobile.ui.me.bills.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.bills.adapter.RoomGameBillsAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import unnamed.ChargeBillsPresenter

/**
 * <p> 房间玩游戏的消费 </p>
 */
@CreatePresenter(ChargeBillsPresenter::class)
class BillGameMvpFragment : BillBaseMvpFragment<GameBillInfo, RoomGameBillsAdapter>() {

    override fun fetchData() {
        mvpPresenter.loadGameBills(currentPage, currentDate)
    }

    override fun showGameBillList(expendInfo: List<GameBillInfo?>) {
        // Hands the page and the no-data text to handleLoadResult from the list base class.
        handleLoadResult(getString(R.string.bill_no_data_text), 0, expendInfo)
    }

    override fun requestData() {
        mvpPresenter.loadGameBills(currentPage, currentDate)
    }

    override fun onRefreshStarted() {
        mvpPresenter.loadGameBills(currentPage, currentDate)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return RoomGameBillsAdapter(R.layout.fragment_list_room_game_item)
    }
}
