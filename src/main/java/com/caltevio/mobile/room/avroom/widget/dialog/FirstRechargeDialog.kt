/*
 * Shows a first-recharge offer with a daily countdown, the product description, a row of reward
 * items and a pulsing button that opens a wallet page. On creation it registers itself for
 * pay-core events and renders at once if wallet info is cached; otherwise it requests the info and
 * renders when onGetWalletInfo fires. Rendering starts a lifecycle-bound coroutine that updates
 * the countdown every second and rebuilds the reward row. A value posted under
 * "KEY_RECHARGE_RESULT" closes the dialog, and dismiss stops the animation and countdown before
 * calling the caller's callback.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.utils.DialogHelper
import com.pelridor.erban.databinding.DialogFirstRechargeBinding
import unnamed.ServerTimeSync
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.CoreEvent
import unnamed.ServiceLocator
import com.qualerix.androidx.widget.DpUtil
import unnamed.RechargeEntranceTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.GlideImageLoader
import java.util.Locale

/**
 * pageSource is used only in the click analytics event, and trackRechargeSource goes to whichever
 * wallet page opens. A null luckyChargeInfo, or one with an empty reward list, leaves the reward
 * row unfilled.
 */
@SuppressLint("ViewConstructor")
class FirstRechargeDialog(
    context: Context,
    private var pageSource: String?,
    val trackRechargeSource: Int,
    val luckyChargeInfo: LuckyChargeInfo?,
    val dismissCallBack: (() -> Unit)?
) : BasePopupDialog(context) {
    /**
     * Binds to root_layout on first use, so nothing may touch binding before the popup layout has
     * been inflated.
     */
    private val binding by lazy { DialogFirstRechargeBinding.bind(findViewById(R.id.root_layout)) }
    /**
     * Holds the countdown coroutine; handleData cancels it before launching a new one, so repeated
     * wallet callbacks never tick in parallel.
     */
    private var handleJob: Job? = null
    private var pulseAnimator: AnimatorSet? = null
    /**
     * Set by dismiss so a recharge result that arrives late does not dismiss a second time.
     */
    private var isDismissed = false

    companion object {
        /**
         * Builds and shows the dialog without keeping a reference; the caller hears about closing
         * only through dismissCallBack.
         */
        fun show6(context: Context, pageSource: String?,trackRechargeSource:Int,luckyChargeInfo:LuckyChargeInfo?,dismissCallBack: (() -> Unit)?) {
            FirstRechargeDialog(context, pageSource,trackRechargeSource,luckyChargeInfo,dismissCallBack)
                .show()

        }
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_first_recharge
    }

    override fun getMaxWidth(): Int {
        return DpUtil.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        // Must be registered before getWalletInfo is requested so the callback is not missed;
        // removed again in onDismiss.
        ServiceLocator.addClient(this)
        observeRechargeResult()
        FirebaseStatisticManager.onFirebaseEvent("show_first_recharge_dialog")

        // Cached wallet info renders right away; otherwise the request's reply arrives as
        // onGetWalletInfo, which calls handleData.
        val currentWalletInfo = ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo
        if (currentWalletInfo != null) {
            handleData()
        } else {
            ServiceLocator.getCore(IPayCore::class.java).getWalletInfo(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        ServiceLocator.removeClient(this)
    }

    /**
     * Ignores its argument and rereads currentWalletInfo. It runs on every wallet event while the
     * dialog is registered, even after a render from the cache.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        handleData()
    }


    private fun handleData() {
        val currentWalletInfo = ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo
        val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        // If wallet or user info is missing, nothing is rendered, but the pulse animation still
        // starts below.
        if (currentWalletInfo != null && userInfo != null) {
            handleJob?.cancel()
            // When the context is not a LifecycleOwner, handleJob stays null and no countdown
            // runs.
            handleJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // The block restarts each time the owner returns to STARTED, recomputing remaining
                // from server time, so time spent in the background is not lost.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // counts down to the next full day since the account was created, then restarts
                    val dayMillis = 86400000L
                    val interval = ServerTimeSync.getServerMillis() - userInfo.createTime
                    // Example: an account 25 h old gives interval 90,000,000 ms; 90,000,000 %
                    // 86,400,000 = 3,600,000, so remaining = 82,800,000 ms, shown as 23:00:00.
                    var remaining = dayMillis - interval % dayMillis
                    while (isActive) {
                        showCountdown(binding.tvTime, remaining)
                        delay(1000L)
                        remaining -= 1000L
                        // On reaching zero the count wraps to a full day rather than stopping.
                        if (remaining <= 0L) {
                            remaining = dayMillis
                        }
                    }
                }
            }
            binding.tvProdDesc.text = currentWalletInfo.chargeProd?.prodDesc ?: ""


            binding.btnSkip.clickSkip {
                openRechargePage(currentWalletInfo)
            }
            // The base gold plus base × rate, truncated; for example changeGoldRate 100 and rate
            // 0.2 give 100 + 20 = 120. A null chargeProd gives 0.
            val playGold = (currentWalletInfo.chargeProd?.changeGoldRate?:0)+((currentWalletInfo.chargeProd?.changeGoldRate?:0)*currentWalletInfo.rate).toInt()
            luckyChargeInfo?.apply {
                if (!this.reward.isNullOrEmpty()){
                    renderRewards(this,playGold)
                }
            }
        }
        startPulseAnimation()
    }



    private fun renderRewards(luckyInfoDto: LuckyChargeInfo,playGold:Int) {
        // Clearing first keeps a second render from duplicating items.
        binding.rewardContainer.removeAllViews()

        luckyInfoDto.reward.forEach { reward ->
            val item = LayoutInflater.from(context).inflate(R.layout.first_lucky_charge_item, binding.rewardContainer, false)

            val ivImg = item.findViewById<ImageView>(R.id.iv_img)
            val tvCount = item.findViewById<TextView>(R.id.tv_count)
            val tvUp = item.findViewById<TextView>(R.id.tvUp)
            GlideImageLoader.loadImage(ivImg, reward.url)
            // Type 3 items show the computed gold with a percentage badge; reward.rate 0.5 shows
            // "50%". Other types show displayName and hide the badge.
            if (reward.type == 3){
                tvUp.text = (reward.rate*100).toInt().toString()+"%"
                tvCount.text = "$playGold"
                tvUp.visible()
            }else{
                tvCount.text = reward.displayName?:""
                tvUp.gone()
            }

            binding.rewardContainer.addView(item)
        }
    }

    private fun openRechargePage(currentWalletInfo: WalletInfo) {
        val bcaProds = Bundle()
        bcaProds.putString("pageSource",pageSource?:"")
        FirebaseStatisticManager.onFirebaseEvent("first_recharge_dialog_click",bcaProds)
        // The full wallet page dismisses this dialog at once. The transparent page gets the
        // product and the first-charge flag and leaves the dialog open until a recharge result
        // arrives.
        if (DialogHelper.useWalletPage()) {
            val targetIntent = Intent(context, WalletActivity::class.java)
            val bundle = Bundle().apply {
                putInt("TRACK_RECHARGE_SOURCE", trackRechargeSource)
            }
            targetIntent.putExtras(bundle)
            context.startActivity(targetIntent)
            dismiss()
            return
        }

        val targetIntent = Intent(context, TransparentWalletActivity::class.java)
        val bundle = Bundle().apply {
            putSerializable("PRODUCE_KEY",currentWalletInfo.chargeProd)
            putBoolean("FIRST_CHARGE_KEY", true)
            putInt("TRACK_RECHARGE_ENTRANCE_TYPE", RechargeEntranceTracker.entranceType)
            putInt("TRACK_RECHARGE_SOURCE", trackRechargeSource)
        }
        targetIntent.putExtras(bundle)
        context.startActivity(targetIntent)
    }

    private fun observeRechargeResult() {
        (context as? LifecycleOwner)?.let {
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").observe(it) { data ->
                onRechargeResult(data)
            }
        }
    }

    private fun onRechargeResult(it: Int) {
        if (isDismissed) return

        dismiss()
    }

    /**
     * 显示进度，时分秒
     */
    @SuppressLint("SetTextI18n")
    private fun showCountdown(mHour: TextView, mergeTime: Long) {
        // Hours come from whole seconds, minutes from what is left after the hours, and seconds
        // from the seconds mod 60. For example, 3,661,500 ms gives hour 1, mill 61,500, minute 1,
        // second 1, shown as "01:01:01".
        val requiredTime = mergeTime / 1000
        val hour = (requiredTime / 60 / 60).toInt()
        val mill = mergeTime - hour * 60 * 60 * 1000
        val minute = (mill / 1000 / 60).toInt()
        val second = (requiredTime % 60).toInt()

        mHour.text = String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
    }

    /**
     * Cancels any earlier set, then scales the button on both axes from 1 to 1.1 over 600 ms,
     * reversing endlessly.
     */
    private fun startPulseAnimation() {
        pulseAnimator?.cancel()
        val pulseX = ObjectAnimator.ofFloat(binding.btnSkip, "scaleX", 1f, 1.1f).apply {
            duration = 600
        }
        pulseX.repeatCount = ObjectAnimator.INFINITE
        pulseX.repeatMode = ObjectAnimator.REVERSE
        val pulseY = ObjectAnimator.ofFloat(binding.btnSkip, "scaleY", 1f, 1.1f).apply { duration = 600 }
        pulseY.repeatCount = ObjectAnimator.INFINITE
        pulseY.repeatMode = ObjectAnimator.REVERSE
        pulseAnimator = AnimatorSet().apply {
            playTogether(pulseX, pulseY)
        }
        pulseAnimator?.start()
    }

    override fun dismiss() {
        // The order matters: mark dismissed, stop the animation and the countdown, and only then
        // notify the caller. The callback runs on every dismiss call.
        super.dismiss()
        isDismissed = true
        pulseAnimator?.cancel()
        handleJob?.cancel()
        handleJob = null
        dismissCallBack?.invoke()
    }
}
