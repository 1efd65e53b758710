/*
 * Drives the room-level dialog by sending each view request through one lazily built
 * RoomLevelModel and turning each callback's success or failure into a matching call on the view.
 * Every view call is a safe call, so a result that arrives while mvpView is null is dropped. No
 * state is kept between requests beyond the cached model, so the methods can be called in any
 * order.
 */
package com.caltevio.mobile.room.dialog.level

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlin.LazyThreadSafetyMode
import model.RoomLevelModel

class RoomLevelPresenter : BaseMvpPresenter<RoomLevelView>() {
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the first getApi call must come from
     * a single thread; later requests reuse the same model.
     */
    private val apiLazy = lazy(LazyThreadSafetyMode.NONE) { createApi() }
    
    private fun getApi() = apiLazy.value

    private fun createApi(): RoomLevelModel {
        return RoomLevelModel()
    }


    /**
     * 加载等级信息
     */
    fun loadLevelInfo(uid: Long) {
        getApi()?.getRoomLevelInfo(uid, object : HttpRequestCallBack<RoomLevelInfoBean> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onLevelInfoFailed(msg)
            }

            override fun onSuccess(msg: String?, bean: RoomLevelInfoBean?) {
                mvpView?.onLevelInfoLoaded(bean)
            }
        })
    }

    /**
     * 加载签到奖励信息
     */
    fun loadSignReward() {
        getApi()?.getSignRewardInfo(object : HttpRequestCallBack<RoomLevelSignRewardInfo> {
            override fun onFailure(code: Int, msg: String?) {
                // Failure is reported as null through the success method, so the view cannot tell
                // a failed load from a response with no body.
                mvpView?.onSignRewardInfo(null)
            }

            override fun onSuccess(msg: String?, info: RoomLevelSignRewardInfo?) {
                mvpView?.onSignRewardInfo(info)
            }
        })
    }

    /**
     * 购买签到奖励物品
     * @param good 商品信息
     */
    fun purchaseGood(good: RoomLevelSignRewardItemInfo) {
        // A null product code is sent as an empty string instead of skipping the request.
        getApi()?.buySignRewardGood(good.code ?: "", object : HttpRequestCallBack<String> {
            override fun onFailure(code: Int, msg: String?) {
                // The dialog is dismissed on both outcomes before the result is reported.
                mvpView?.dismissDialog()
                mvpView?.onRequestFailed(code, msg)
            }

            override fun onSuccess(msg: String?, msg1: String?) {
                mvpView?.dismissDialog()
                // The view gets back the item it passed in; the response string is ignored.
                mvpView?.onGoodPurchased(good)
            }
        })
    }

    /**
     * 升级签到奖励
     */
    fun upgradeSignReward(level: Int) {
        getApi()?.getSignRewardUpInfo(level, object : HttpRequestCallBack<RoomLevelSignRewardUpInfo> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onRequestFailed(code, msg)
            }

            override fun onSuccess(msg: String?, info: RoomLevelSignRewardUpInfo?) {
                // 无返回数据时提示消息
                if (info != null) {
                    // The requested level is handed back with the info so the view knows which
                    // level the upgrade applies to.
                    mvpView?.onSignRewardUpgraded(level, info)
                } else {
                    mvpView?.toast(msg)
                }
            }
        })
    }

    /**
     * 加载用户列表
     */
    fun loadUserList(uid: Long) {
        getApi()?.getUserList(uid, object : HttpRequestCallBack<ResponseListBean<UserInfo>> {
            override fun onFailure(code: Int, msg: String?) {
                mvpView?.onUserListFailed(msg)
            }

            override fun onSuccess(msg: String?, bean: ResponseListBean<UserInfo>?) {
                mvpView?.onUserListLoaded(bean)
            }
        })
    }


    fun clearLevel(uid: Long) {
        getApi()?.clearLevel(uid, object : HttpRequestCallBack<String> {
            override fun onFailure(code: Int, msg: String?) {
                // Only the message reaches the view; the error code is dropped, unlike in
                // purchaseGood.
                mvpView?.onClearLevelFailed(msg)
            }

            override fun onSuccess(msg: String?, msg1: String?) {
                mvpView?.onLevelCleared()
            }
        })
    }

}
