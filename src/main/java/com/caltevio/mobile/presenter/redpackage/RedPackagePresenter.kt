/*
 * Supplies the room red-packet screens with option lists and a fee-adjusted amount, and fetches a
 * lucky bag's detail list for the current room. Each option list uses the non-empty list from the
 * user core's client configuration and otherwise falls back to a bundled string-array resource.
 * The detail request goes through the lucky bag model, and its result, or null on failure, is
 * passed to the attached view.
 */
package com.caltevio.mobile.presenter.redpackage

import com.caltevio.mobile.R
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import callback.ResultCallback
import unnamed.LuckyBagModel

/**
 * 房间红包处理
 */
class RedPackagePresenter : BaseMvpPresenter<IRedPackageView>() {
    private val packetModel: LuckyBagModel by lazy(LazyThreadSafetyMode.NONE) {
        LuckyBagModel()
    }

    /**
     * Resolved once, on first use. If the user core or its configuration is absent at that moment,
     * null is cached, and every getter below keeps using the resource fallbacks.
     */
    private val clientConfigure: ClientConfigure? by lazy(LazyThreadSafetyMode.NONE) {
        ServiceLocator.getCore(IUserCore::class.java)?.clientConfigure
    }

    /**
     * The fallback lists are read from resources only when a getter first needs one.
     */
    private val luckyBagNumList by lazy(LazyThreadSafetyMode.NONE) {
        BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.luckyBagNum).toList()
    }

    private val roomLuckyBagGoldsList by lazy(LazyThreadSafetyMode.NONE) {
        BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.roomLuckyBagGolds).toList()
    }
    private val allRoomLuckyBagGoldsList by lazy(LazyThreadSafetyMode.NONE) {
        BasicConfig.INSTANCE.appContext.resources.getStringArray(R.array.allRoomLuckyBagGolds).toList()
    }

    fun getLuckyBagNum(): List<String> {
        // A null or empty configured list is turned into null, so the elvis branch returns the
        // resource list instead.
        return clientConfigure?.let {
            if (it.luckyBagNum == null || it.luckyBagNum.size <= 0) null else it
        }?.let {
            it.luckyBagNum
        } ?: run {
            luckyBagNumList
        }
    }

    fun getAllRoomLuckyBagGolds(): List<String> {
        return clientConfigure?.let {
            if (it.allRoomLuckyBagGolds == null || it.allRoomLuckyBagGolds.size <= 0) null else it
        }?.let {
            it.allRoomLuckyBagGolds
        } ?: run {
            allRoomLuckyBagGoldsList
        }
    }

    fun getRoomLuckyBagGolds(): List<String> {
        return clientConfigure?.let {
            if (it.roomLuckyBagGolds == null || it.roomLuckyBagGolds.size <= 0) null else it
        }?.let {
            it.roomLuckyBagGolds
        } ?: run {
            roomLuckyBagGoldsList
        }
    }

    fun doCalculateHandingFee(roomLuckyGold: String): Int {
        return (clientConfigure?.let {
            if (it.luckyBagFeeRatio <= 0) null else it
        }?.let {
            ceil(roomLuckyGold.toDouble() * (1 - it.luckyBagFeeRatio))
        } ?: run {
            //默认5%的手续费
            ceil(roomLuckyGold.toDouble() * 0.95)
        }).toInt()
    }

    fun getRoomLuckyDetailList(luckyBagInfo: LuckyBagInfo, giftNum: Int) {
        val currentRoomInfo: RoomInfo? = AvRoomDataManager.get().currentRoomInfo
        // Without a current room, nothing is requested and the view receives no callback.
        if (currentRoomInfo == null) {
            return
        }
        packetModel.getLuckyBagDetailList(currentRoomInfo.roomId, luckyBagInfo, giftNum, object : ResultCallback<List<LuckyBagInfo?>> {
            override fun onSuccess(response: List<LuckyBagInfo?>?) {
                mvpView?.onGetRoomLuckyDetailListResult(response)
            }

            override fun onFail(errno: Int, errmsg: String?) {
                // A failure reaches the view as a null list, the same way as a successful null
                // response.
                onSuccess(null)
            }
        })
    }
}
