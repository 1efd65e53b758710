/*
 * Drives the dress-up shop screen: it loads the items of a type and finds the one being worn,
 * changes which item is worn, buys or renews items, and sends items as gifts. Each network call
 * goes through the dress-up or attention model with a callback that reports to the attached view,
 * and the wear, gift and purchase actions dismiss its dialog. Successful wear changes and
 * purchases re-request the current user's info, and a purchase also reloads the list with
 * isFromBuy set. Follow and friend lists share one view callback, and a local friend list comes
 * straight from the IM friend core.
 */
package com.caltevio.mobile.presenter.shopping

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.caltevio.mobile.R
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.im.friend.IIMFriendCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.AttentionInfo
import com.pelridor.xchat_core.user.bean.DressUpInfo
import unnamed.ServiceLocator
import kotlin.LazyThreadSafetyMode
import unnamed.AttentionModel
import unnamed.DressUpModel
import unnamed.DressUpView

/**
 * @function 装扮商城
 */
class DressUpPresenter : BaseMvpPresenter<DressUpView>() {
    private val dressUpModel: DressUpModel by lazy(LazyThreadSafetyMode.NONE) {
        DressUpModel()
    }

    /**
     * isFromBuy is only passed through to the view; onPurseDressUp sets it to true when reloading
     * after a purchase.
     */
    fun getDressUpData(type: Int, isFromBuy: Boolean = false) {
        dressUpModel.getDressUpList(type, object : HttpRequestCallBack<List<DressUpInfo>>() {
            override fun onSuccess(response: String, data: List<DressUpInfo>?) {
                var position = -1
                var index = 0
                var newData = data
                var beWearInfo: DressUpInfo? = null
                // An empty list is reported as null. The scan keeps the first item flagged
                // isPurchasedAndWear: for [a, b(worn), c], position is 1 and beWearInfo is b. With
                // none worn, they stay -1 and null.
                data?.let { datas ->
                    newData = datas.ifEmpty { null }
                    newData?.let {
                        for (d in it) {
                            if (d.isPurchasedAndWear) {
                                position = index
                                beWearInfo = d
                                break
                            }
                            index++
                        }
                    }
                }
                mvpView?.onGetDressUpDataResult(newData, beWearInfo, position, isFromBuy)
            }

            override fun onFailure(code: Int, msg: String) {
                // Failure reuses the success path with null data, so the view gets null, null, -1
                // and the original isFromBuy.
                onSuccess(msg, null)
            }
        })
    }

    /**关注列表*/
    private val messageModel: AttentionModel by lazy(LazyThreadSafetyMode.NONE) {
        AttentionModel()
    }

    /**
     * Followed users and the friends from getFriendList both arrive through
     * onGetAttentionListResult, and a failure delivers null to it.
     */
    fun getAttentionList(goodsId: Int) {
        messageModel.getAttentionList(goodsId, object : HttpRequestCallBack<List<AttentionInfo>>() {
            override fun onSuccess(response: String, data: List<AttentionInfo>?) {
                mvpView?.onGetAttentionListResult(data)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.onGetAttentionListResult(null)
            }
        })
    }

    /**好友列表*/
    fun getFriendList(goodsId: Int) {
        messageModel.getFriendList(goodsId, object : HttpRequestCallBack<List<AttentionInfo>>() {
            override fun onSuccess(response: String, data: List<AttentionInfo>?) {
                mvpView?.onGetAttentionListResult(data)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.onGetAttentionListResult(null)
            }
        })
    }

    fun getFriendsList(): List<NimUserInfo>? {
        val imFriendCore = ServiceLocator.getCore(IIMFriendCore::class.java)
        // Read synchronously from the IM friend core, with no network request.
        return imFriendCore.myFriends
    }

    fun onChangeDressUpState(type: Int, dressId: Int) {
        dressUpModel.changeDressUpState(type, dressId, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(response: String?, data: Any?) {
                mvpView?.let {
                    it.dismissDialog()
                    it.onDressUpStateChanged(dressId)
                }
                // The user info refresh runs even when no view is attached, unlike in
                // onPurseDressUp, where it sits inside the view check.
                ServiceLocator.getCore(IUserCore::class.java).requestUserInfo(currentUserId)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.let {
                    it.dismissDialog()
                    // Failures only close the dialog and show the server's message.
                    it.toast(msg)
                }
            }
        })
    }

    fun giveGift(type: Int, targetUid: String, goodsId: String) {
        dressUpModel.giveGift(type, targetUid, goodsId, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(response: String?, data: Any?) {
                mvpView?.let {
                    it.dismissDialog()
                    // A successful gift only dismisses the dialog and shows the success text; no
                    // data is reloaded.
                    it.toast(getString(R.string.send_success))
                }
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.let {
                    it.dismissDialog()
                    it.toast(msg)
                }
            }
        })
    }

    fun onPurseDressUp(dressType: Int, purseType: Int, price: Int) {
        dressUpModel.purchaseDressUp(dressType, purseType, price, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(response: String?, data: Any?) {
                mvpView?.let {
                    it.dismissDialog()
                    val toastString =
                        if (purseType == 1 || purseType == 2)R.string.black_renewal_success
                        else  R.string.buy_success
                    it.toast(toastString)
                    // The refresh and reload happen only while a view is attached, and the reload
                    // passes isFromBuy = true to getDressUpData.
                    ServiceLocator.getCore(IUserCore::class.java).requestUserInfo(currentUserId)
                    getDressUpData(dressType, true)
                }
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.let {
                    it.dismissDialog()
                    it.toast(msg)
                }
            }
        })
    }


}
