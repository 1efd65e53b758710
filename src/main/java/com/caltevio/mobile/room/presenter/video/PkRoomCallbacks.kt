package com.caltevio.mobile.room.presenter.video

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.rank.RankInfo
import com.pelridor.xchat_core.rank.RankItemInfo
import unnamed.PkRoomPresenter

/*
 * The answers of PkRoomPresenter's requests: each hands the server's answer to the presenter's view
 * (the PK invite dialogs, the room's contribution and hour-rank lists). A failed request shows its
 * message and gives the list screens an empty answer, so they stop loading.
 */

/** A page of the room's contribution list. */
class ContributeListCallback(private val presenter: PkRoomPresenter) : HttpRequestCallBack<List<RankItemInfo>>() {
    override fun onSuccess(message: String?, response: List<RankItemInfo>?) {
        presenter.mvpView?.onListLoaded(response)
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.apply {
            toast(msg)
            onListLoaded(null)
        }
    }
}

/** The hour rank: its list, the countdown of the running hour and the server's time. */
class HourRankListCallback(private val presenter: PkRoomPresenter) : HttpRequestCallBack<RankInfo>() {
    override fun onSuccess(message: String?, response: RankInfo?) {
        presenter.mvpView?.showRankData(response?.rankVoList, response?.countdown ?: 0L, response?.now ?: 0L)
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.apply {
            toast(msg)
            showRankData(null, 0L, 0L)
        }
    }
}

/** A page of the followed rooms or the agency's rooms to invite to a PK (shown like the recommended ones). */
class PkFriendOrAgencyListCallback(private val presenter: PkRoomPresenter) : HttpRequestCallBack<List<HomeRoom>>() {
    override fun onSuccess(message: String?, response: List<HomeRoom>?) {
        presenter.mvpView?.onRecommendListLoaded(response?.let { ArrayList(it) })
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.apply {
            toast(msg)
            onRecommendListLoaded(null)
        }
    }
}

/** Page [requestPage] of the rooms recommended for a PK. */
class PkRecommendListCallback(private val presenter: PkRoomPresenter, val requestPage: Int) :
    HttpRequestCallBack<List<HomeRoom>>() {
    override fun onSuccess(message: String?, response: List<HomeRoom>?) {
        presenter.mvpView?.onRecommendListLoaded(response?.let { ArrayList(it) })
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.apply {
            toast(msg)
            onRecommendListLoaded(null)
        }
    }
}

/** Turning the room's PK calls on or off ([onOff]): the view shows the new state once the server took it. */
class ChangePkCallCallback(private val presenter: PkRoomPresenter, private val onOff: Boolean) :
    HttpRequestCallBack<Any>() {
    override fun onSuccess(message: String?, response: Any?) {
        presenter.mvpView?.onPkCallStatus(onOff)
    }

    override fun onFailure(code: Int, msg: String?) {
        presenter.mvpView?.toast(msg)
    }
}
