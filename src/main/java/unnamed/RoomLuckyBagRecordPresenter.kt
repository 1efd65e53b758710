package unnamed

import com.caltevio.mobile.model.redpackage.RoomLuckyDetailCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo

/**
 * Who grabbed a room lucky bag: one page of its records (the first page led by the bag's summary
 * row), shown through [BaseRoomListener.showRecords].
 */
class RoomLuckyBagRecordPresenter : BaseMvpPresenter<BaseRoomListener>() {
    private val model = BaseMvpModel()

    fun loadRecords(luckyBagInfo: LuckyBagInfo, page: Int) {
        val params = model.getDefaultParams()
        params["luckyBagsId"] = luckyBagInfo.luckyBagsId.toString()
        params["pageNum"] = page.toString()
        params["pageSize"] = PAGE_SIZE.toString()
        model.getRequest<Any>(UriProvider.getRoomLuckyDetailList(), params,
            RoomLuckyDetailCallback(page, object : RequestResultCallback() {
                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(result: Any?) {
                    mvpView?.showRecords(result as? List<LuckyBagInfo>)
                }

                // A failed page ends the list's loading with nothing added.
                override fun onFail(code: Int, message: String?) {
                    mvpView?.toast(message)
                    mvpView?.showRecords(null)
                }
            }, luckyBagInfo))
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
