/*
 * Shows one page of up to six exchange goods after the three that RoomLevelRewardFragment
 * displays, with the page number passed in the PAGE_INDEX argument. It uses the same presenter and
 * view callbacks, but only exchange is handled here: taps call the presenter's exchange, and
 * results update the shared coin balance. It observes KEY_ROOM_LEVEL_SIGN_COIN_TOTAL to keep
 * roomCoin in step and KEY_ROOM_LEVEL_SIGN_REWARD_UPDATE to reload its goods after an upgrade
 * elsewhere.
 */
package com.caltevio.mobile.room.dialog.level.fragment

import android.os.Bundle
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.dialog.level.adapter.RoomLevelSignRewardAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import unnamed.DensityUtils
import unnamed.FragmentRoomLevelRewardSecondBinding
import unnamed.FutureUtils
import unnamed.RoomSignRewardDialog
import unnamed.RoomLevelRewardPresenter
import unnamed.RoomLevelSignView
import unnamed.ToastUtils

/**
 *
 * @文件名: RoomLevelRewardSecondFragment
 */
@CreatePresenter(RoomLevelRewardPresenter::class)
class RoomLevelRewardSecondFragment : BaseMvpFragment<RoomLevelSignView, RoomLevelRewardPresenter>(), RoomLevelSignView {

    /**
     * One-based; read from the arguments in setArguments and 1 when absent.
     */
    private var pageIndex = 1//页码

    private var signRewardAdapter: RoomLevelSignRewardAdapter? = null

    //余额数
    private var roomCoin: Int? = null

    /**
     * Null arguments and a missing PAGE_INDEX key both fall back to page 1.
     */
    override fun setArguments(arguments: Bundle?) {
        super.setArguments(arguments)
        pageIndex = arguments?.getInt("PAGE_INDEX", 1) ?: 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_level_reward_second
    }

    override fun onRewardLoaded(info: RoomLevelSignRewardInfo?) {
        hideStatus()
        roomCoin = info?.roomCoin
        if (info != null && info.headwearLevelInfo != null && info.medalLevelInfo != null
            && (info.exchangeGoodsList?.isNotEmpty() == true)
        ) {
            //兑换
            val selfExchangeGoods = info.exchangeGoodsList!!
            //每页6个，从 (pageIndex - 1) * 6 + 3 开始，最多取6个
            val startIndex = (pageIndex - 1) * 6
            // The list is only filled when goods exist past this page's start. With 10 goods, page
            // 1 takes indices 3 to 8 through subList(3, 9), and page 2 takes only index 9 through
            // subList(9, 10). Page 3 starts at 15, so its adapter is left untouched.
            if (selfExchangeGoods.size > startIndex + 3) {
                signRewardAdapter?.setNewData(
                    selfExchangeGoods.subList(
                        startIndex + 3,
                        if (selfExchangeGoods.size > startIndex + 9) startIndex + 9 else selfExchangeGoods.size
                    )
                )
            }
        } else {
            showNoData(0, "")
        }
    }

    override fun onSignReset() {
    }

    override fun onSignMessage(message: String?) {
    }

    override fun onSignSuccess() {
    }

    override fun onRoomLevelLoaded(bean: RoomLevelInfoBean?) {
    }

    override fun onSignListLoaded(bean: ResponseListBean<UserInfo>?) {
    }

    override fun onSignFailed(code: Int, message: String?) {
        // Code 300030 gets a tip dialog; other failures show the server message as a toast.
        if (code == 300030) {
            FutureUtils.showTipDialog(mContext) { }
        } else {
            ToastUtils.showText(0, message)
        }
    }

    override fun onRewardItemLoaded(info: RoomLevelSignRewardItemInfo) {
        RoomSignRewardDialog.showExchangeResult(mContext, info)
        //同步余额
        roomCoin?.let { oldCoin ->
            if ((info.roomCoin ?: 0) > 0) {
                roomCoin = if (oldCoin > info.roomCoin!!) oldCoin - info.roomCoin!! else 0
                FlowContext.send("KEY_ROOM_LEVEL_SIGN_COIN_TOTAL", roomCoin)
            }
        }
    }

    override fun onRewardUpgraded(info: RoomLevelSignRewardUpInfo?) {
    }

    override fun onRewardError(message: String?) {
    }

    override fun onFindViews() {
        val binding = FragmentRoomLevelRewardSecondBinding.bind(mView)
        //兑换
        binding.rewardExchangeList.apply {
            signRewardAdapter = RoomLevelSignRewardAdapter(R.layout.item_rv_room_level_sign_reward)
            //分割线
            addItemDecoration(SpacingDecoration(0, DensityUtils.dp2px(55), false))
            adapter = signRewardAdapter
            // No item animations run when setNewData replaces the page.
            itemAnimator = null
        }
    }

    /**
     * Reloading on the update key lets this page follow upgrades made in RoomLevelRewardFragment,
     * which sends that key from onRewardUpgraded.
     */
    override fun onSetListener() {
        //兑换
        signRewardAdapter?.setOnItemChildClickListener { _, _, position ->
            signRewardAdapter?.getItem(position)?.let { mvpPresenter?.exchange(it) }
        }
        //刷新余额
        observe("KEY_ROOM_LEVEL_SIGN_COIN_TOTAL") { coin: Int? ->
            roomCoin = coin
        }
        //刷新左右状态
        observe("KEY_ROOM_LEVEL_SIGN_REWARD_UPDATE") { _: Int? ->
            mvpPresenter?.loadRewardInfo()
        }
    }

    override fun initiate() {
        showLoading()
        mvpPresenter?.loadRewardInfo()
    }

    override fun onDestroyView() {
        signRewardAdapter?.setOnItemChildClickListener(null)
        super.onDestroyView()
    }
}
