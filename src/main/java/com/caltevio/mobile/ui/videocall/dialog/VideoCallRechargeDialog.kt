/*
 * Shows a video-call recharge prompt that stays transparent until a lucky-charge result arrives,
 * then either keeps the default layout or switches to a first-charge reward layout. onCreate hooks
 * up a recharge-result listener that closes the dialog, binds both buttons to openRecharge, and
 * starts checkLuckyRecharge, whose flow feeds LuckyRechargeCollector. The collector reads wallet
 * and user info from ServiceLocator and fills the reward views through the dialog's binding.
 * openRecharge opens the transparent wallet activity with the charge product and tracking values,
 * then dismisses the dialog.
 */
package com.caltevio.mobile.ui.videocall.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.qualerix.androidx.widget.DpUtil
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity
import com.pelridor.erban.databinding.DialogVideoCallRechargeBinding
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.res.spanStringFontSizeColorAnd
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import unnamed.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.RechargeEntranceTracker
import kotlin.time.Duration.Companion.days

/**
 * 视频通话充值提示弹窗
 */
@SuppressLint("ViewConstructor")
class VideoCallRechargeDialog protected constructor() : BasePopupDialog(null) {

    /**
     * Bound lazily to popupImplView, so first access must come after the popup view is inflated;
     * onCreate is the first place it is used here.
     */
    private val binding: DialogVideoCallRechargeBinding by lazy {
        DialogVideoCallRechargeBinding.bind(popupImplView)
    }

    private var imageUrl: String? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_video_call_recharge

    override fun getMaxWidth(): Int = DpUtil.getScreenWidth(context)

    override fun onCreate() {
        super.onCreate()
        // 收到充值结果后关闭弹窗
        (context as? LifecycleOwner)?.let { owner ->
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").observe(owner) {
                dismiss()
            }
        }
        // 充值福利信息返回前先隐藏内容
        binding.root.alpha = 0f
        ImageLoader.load(binding.ivCover, imageUrl, true)
        binding.btnRecharge.clickSkip {
            openRecharge()
        }
        binding.btnRewardRecharge.clickSkip {
            openRecharge()
        }
        checkLuckyRecharge()
    }

    private fun checkLuckyRecharge() {
        val homeCommonViewModel = HomeCommonViewModel()
        // Collection runs in the context's lifecycle scope; requestLuckyCharge below then triggers
        // the load whose result reaches this flow.
        context.lifeScope()?.launch {
            homeCommonViewModel.luckyChargeFlow().collect(LuckyRechargeCollector(this@VideoCallRechargeDialog))
        }
        homeCommonViewModel.requestLuckyCharge()
    }

    private fun openRecharge() {
        val currentWalletInfo =
            ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo
        val bundle = Bundle()
        // chargeProd is read through a safe call, so a missing wallet info puts a null product
        // into the bundle.
        bundle.putSerializable("PRODUCE_KEY", currentWalletInfo?.chargeProd)
        bundle.putInt(
            "TRACK_RECHARGE_ENTRANCE_TYPE",
            RechargeEntranceTracker.entranceType
        )
        bundle.putInt(
            "TRACK_RECHARGE_SOURCE",
            2
        )
        val intent = Intent(context, TransparentWalletActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
        // The dialog closes right after launching the wallet, so it does not wait for the recharge
        // result.
        dismiss()
    }

    /**
     * Holds the dialog so it can reach its private binding and imageUrl; every emission, null
     * included, ends with the content made opaque.
     */
    private class LuckyRechargeCollector(private val dialog: VideoCallRechargeDialog) :
        FlowCollector<LuckyChargeInfo?> {
        override suspend fun emit(value: LuckyChargeInfo?) {
            luck(value)
            dialog.binding.root.alpha = 1f
        }

        private suspend fun luck(entity: LuckyChargeInfo?) {
            if (entity != null && !entity.reward.isNullOrEmpty()) {
                val walletInfo = ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo
                val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
                // An early return here skips the reward layout; emit still reveals the content.
                if (walletInfo == null) return
                if (cacheLoginUserInfo == null) return
                val prod = walletInfo.chargeProd ?: return
                val userTime = cacheLoginUserInfo.createTime
                val currTime = System.currentTimeMillis()
                // Only accounts younger than one day or older than three days qualify; for
                // example, an account created two days ago gives false and keeps the default
                // layout.
                val isFirstPay = currTime - userTime < 1.days.inWholeMilliseconds ||
                        currTime - userTime > 3.days.inWholeMilliseconds
                if (walletInfo.isFirstCharge && isFirstPay) {
                    dialog.binding.groupRewrd.visible()
                    dialog.binding.group1.gone()
                    var goodNumber = prod.changeGoldRate
                    // Bonus gold adds the rate share, truncated to Int: changeGoldRate 100 and
                    // rate 0.2 give 100 + 20 = 120.
                    goodNumber += (prod.changeGoldRate * walletInfo.rate).toInt()
                    // Text puts the total above the base amount, with the base amount passed as
                    // the substring to style at 0.8f with color_d4a8ff.
                    dialog.binding.tvRewardGold.text =
                        spanStringFontSizeColorAnd(
                            "$goodNumber\n${prod.changeGoldRate}",
                            "${prod.changeGoldRate}",
                            0.8f,
                            R.color.color_d4a8ff
                        )
                    dialog.binding.tvProdDesc.text = prod.prodDesc
                    if (walletInfo.rate > 0) {
                        // A rate of 0.2 becomes "20%" for the s_off string; a zero or negative
                        // rate hides the label instead.
                        dialog.binding.tvRewardRate.text = getString(
                            R.string.s_off,
                            "${(walletInfo.rate * 100).toInt()}%"
                        )
                    } else {
                        dialog.binding.tvRewardRate.gone()
                    }
                    ImageLoader.load(dialog.binding.ivRewardCover, dialog.imageUrl, true)
                }
            }
            // Runs when the reward is skipped or shown; emit also reveals the content after an
            // early return, so the dialog never stays invisible after an emission.
            dialog.binding.root.alpha = 1f
        }
    }
}
