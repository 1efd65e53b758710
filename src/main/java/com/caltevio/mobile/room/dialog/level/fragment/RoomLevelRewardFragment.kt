/*
 * Shows the upgrade rows and the first three exchange goods for the room level sign reward, driven
 * by RoomLevelRewardPresenter through the RoomLevelSignView callbacks. initiate shows loading and
 * asks the presenter for reward info, and onRewardLoaded fills both adapters. Taps on row buttons
 * go back to the presenter as upgrade or exchange calls. The coin balance is kept in roomCoin and
 * shared through the KEY_ROOM_LEVEL_SIGN_COIN_TOTAL flow key, which this fragment both sends and
 * observes. After an upgrade it sends KEY_ROOM_LEVEL_SIGN_REWARD_UPDATE so observers reload.
 */
package com.caltevio.mobile.room.dialog.level.fragment

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.dialog.level.adapter.RoomLevelSignRewardAdapter
import com.caltevio.mobile.room.dialog.level.adapter.RoomLevelSignUpRewardAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.base.ResponseListBean
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.room.bean.level.RoomLevelInfoBean
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardItemInfo
import com.pelridor.xchat_core.room.bean.level.RoomLevelSignRewardUpInfo
import unnamed.FutureUtils
import unnamed.RoomSignRewardDialog
import unnamed.RoomLevelRewardBinding
import unnamed.RoomLevelRewardPresenter
import unnamed.RoomLevelSignView
import unnamed.ToastUtils

/**
 *
 * @文件名: RoomLevelRewardFragment
 */
@CreatePresenter(RoomLevelRewardPresenter::class)
class RoomLevelRewardFragment : BaseMvpFragment<RoomLevelSignView, RoomLevelRewardPresenter>(),
    RoomLevelSignView {

    /**
     * Nullable because it only exists between onFindViews and onDestroyView.
     */
    private var binding: RoomLevelRewardBinding? = null

    private var signUpRewardAdapter: RoomLevelSignUpRewardAdapter? = null
    private var signRewardAdapter: RoomLevelSignRewardAdapter? = null

    //余额数
    private var roomCoin: Int? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_room_level_reward
    }

    override fun onRewardLoaded(info: RoomLevelSignRewardInfo?) {
        hideStatus()
        roomCoin = info?.roomCoin
        // Both level infos and a non-empty goods list are required; if any part is missing, the
        // no-data state is shown and the adapters keep their old rows.
        if (info != null && info.headwearLevelInfo != null && info.medalLevelInfo != null
            && (info.exchangeGoodsList?.isNotEmpty() == true)
        ) {
            val upList = mutableListOf<RoomLevelSignRewardUpInfo>()
            // There are always two upgrade rows, headwear first and then medal.
            upList.add(info.headwearLevelInfo!!)
            upList.add(info.medalLevelInfo!!)
            //升级
            signUpRewardAdapter?.setNewData(upList)
            //兑换
            signRewardAdapter?.setNewData(info.exchangeGoodsList!!.take(3))
            //刷新余额
            FlowContext.send("KEY_ROOM_LEVEL_SIGN_COIN_TOTAL", info.roomCoin)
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
        // Code 300030 gets a tip dialog instead of a toast with the server message.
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
        // Reloads so the upgrade rows show their new progress and fees.
        mvpPresenter?.loadRewardInfo()
        //刷新左右状态
        FlowContext.send("KEY_ROOM_LEVEL_SIGN_REWARD_UPDATE", 1)
        ToastUtils.showRes(R.string.upgrade_suc, 1)
    }

    override fun onRewardError(message: String?) {
    }

    override fun onFindViews() {
        binding = RoomLevelRewardBinding.bind(mView)
        //升级
        binding?.upRewardList?.apply {
            signUpRewardAdapter = RoomLevelSignUpRewardAdapter(R.layout.item_rv_room_level_sign_up_reward)
            adapter = signUpRewardAdapter
            // No item animations run when setNewData replaces the rows.
            itemAnimator = null
        }
        //兑换
        binding?.rewardExchangeList?.apply {
            signRewardAdapter = RoomLevelSignRewardAdapter(R.layout.item_rv_room_level_sign_reward)
            adapter = signRewardAdapter
            itemAnimator = null
        }
    }

    /**
     * Needs the adapters created in onFindViews; if they were still null, the ?. calls would
     * attach no listener.
     */
    override fun onSetListener() {
        //升级
        signUpRewardAdapter?.setOnItemChildClickListener { _, _, position ->
            signUpRewardAdapter?.getItem(position)?.let { mvpPresenter?.upgrade(it) }
        }
        //兑换
        signRewardAdapter?.setOnItemChildClickListener { _, _, position ->
            signRewardAdapter?.getItem(position)?.let { mvpPresenter?.exchange(it) }
        }
        //刷新余额
        observe("KEY_ROOM_LEVEL_SIGN_COIN_TOTAL") { coin: Int? ->
            roomCoin = coin
        }
    }

    override fun initiate() {
        showLoading()
        mvpPresenter?.loadRewardInfo()
    }

    override fun onDestroyView() {
        signUpRewardAdapter?.setOnItemChildClickListener(null)
        signRewardAdapter?.setOnItemChildClickListener(null)
        binding = null
        super.onDestroyView()
    }
}
