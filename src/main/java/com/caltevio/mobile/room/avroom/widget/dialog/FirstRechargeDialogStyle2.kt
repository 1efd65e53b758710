/*
 * Shows a first-recharge offer popup that registers itself with ServiceLocator in onCreate so that
 * onGetWalletInfo can fill the views once wallet info arrives. handleData writes the product text,
 * discount badge and lucky reward items, starts a repeating daily countdown and pulses the
 * recharge button. Tapping the button opens one of two wallet activities. An Int posted on the
 * FlowBus key "KEY_RECHARGE_RESULT" dismisses the dialog while it is still open. dismiss stops the
 * animation and the countdown job, then runs the caller's callback.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.qualerix.androidx.widget.DpUtil
import com.caltevio.mobile.R
import unnamed.BasePopupDialog
import com.caltevio.mobile.ui.me.wallet.activity.TransparentWalletActivity
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.utils.DialogHelper
import com.pelridor.erban.databinding.DialogFirstRechargeStyle2Binding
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
import unnamed.RechargeEntranceTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.GlideImageLoader
import java.util.Locale

@SuppressLint("ViewConstructor")
class FirstRechargeDialogStyle2(
    context: Context,
    private var pageSource: String?,
    val trackRechargeSource: Int,
    val luckyChargeInfo: LuckyChargeInfo?,
    val dismissCallBack: (() -> Unit)?
) : BasePopupDialog(context) {

    /**
     * Bound lazily from root_layout on first access, so it must not be read before the layout has
     * been inflated in onCreate.
     */
    private val binding by lazy {
        bindView()
    }
    private var pulseAnimator: AnimatorSet? = null
    private var dataJob: Job? = null
    /**
     * Identity marker for the current result observer. onDismiss clears it, so results posted to
     * the bus later are ignored even though the observer stays tied to the hosting activity's
     * lifecycle.
     */
    private var resultToken: Any? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_first_recharge_style2

    override fun getMaxWidth(): Int = DpUtil.getScreenWidth(context)

    override fun onCreate() {
        super.onCreate()
        //注意配置下监听回调
        ServiceLocator.addClient(this)
        observeRechargeResult()
        FirebaseStatisticManager.onFirebaseEvent("show_first_recharge_dialog_stype2")
        // If wallet info is already cached, the views are filled at once. Otherwise a fetch is
        // requested, and onGetWalletInfo calls handleData when the result comes back.
        if (ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo != null) {
            handleData()
        } else {
            val iPayCore = ServiceLocator.getCore(IPayCore::class.java)
            val iAuthCore = ServiceLocator.getCore(IAuthCore::class.java)
            iPayCore.getWalletInfo(iAuthCore.currentUid)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        //记得remove
        ServiceLocator.removeClient(this)
        resultToken = null
    }

    private fun bindView() = DialogFirstRechargeStyle2Binding.bind(findViewById(R.id.root_layout))

    /**
     * Delivered through the ServiceLocator client registration made in onCreate. The argument is
     * ignored and the cached wallet info is read again instead.
     */
    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        handleData()
    }

    private fun handleData() {
        val walletInfo = ServiceLocator.getCore(IPayCore::class.java).currentWalletInfo
        val cacheLoginUserInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        // Without both values only the button pulse starts, and the views keep their layout
        // defaults.
        if (walletInfo == null || cacheLoginUserInfo == null) {
            startPulse()
            return
        }
        // Cancelled first so that a repeated wallet event never leaves two loops writing to the
        // same countdown views.
        dataJob?.cancel()
        // When the context is not a LifecycleOwner, dataJob stays null and no countdown runs.
        dataJob = (context as? LifecycleOwner)?.lifecycleScope?.launch {
            this@FirstRechargeDialogStyle2.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Time left until the next 24-hour boundary counted from account creation. For
                // example, if the account was created 30 hours before server time, elapsed mod one
                // day is 6h, so 18h remain. This value is recomputed each time the dialog comes
                // back to STARTED.
                var remainingMillis = 24 * 3600 * 1000 - (ServerTimeSync.getServerMillis() - cacheLoginUserInfo.createTime) % (24 * 3600 * 1000)
                val step = 24 * 3600 * 1000L
                while (isActive) {
                    formatCountdown(binding.tvHour, binding.tvMinute, binding.tvSecond, remainingMillis)
                    delay(1000L)
                    remainingMillis -= 1000L
                    // On reaching zero the countdown wraps to a full day instead of stopping.
                    if (remainingMillis <= 0L) {
                        remainingMillis = step
                    }
                }
            }
        }

        // 初始化充值金额和标签
        binding.tvProdDesc.text = walletInfo.chargeProd?.prodDesc ?: ""
        binding.tvOriginPurse.paintFlags = binding.tvOriginPurse.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG

        val extDesc = walletInfo.chargeProd?.prodExtDesc
        if (extDesc.isNullOrEmpty()) {
            binding.tvOriginPurse.gone()
            binding.tvProdDesc.textSize = 18f // .sp
            //调大文本大小
        } else {
            binding.tvOriginPurse.visible()
            binding.tvOriginPurse.text = extDesc
            binding.tvProdDesc.textSize = 16f // .sp
        }

        // 显示折扣
        val discountRate = walletInfo.chargeProd?.discountRate ?: 0.0
        // toInt truncates, so a rate of 0.25 gives "25 %OFF", while 0.005 gives 0 and the badge is
        // hidden.
        val discountPercent = (discountRate * 100).toInt()
        if (discountPercent > 0) {
            binding.tvDiscount.text = "$discountPercent %OFF"
            binding.tvDiscount.visible()
        } else {
            binding.tvDiscount.gone()
        }
        binding.btnRecharge.clickSkip {
            openWallet(walletInfo)
        }
        // Despite the name, this is true when the reward list is null or empty, and rewards are
        // drawn only when it is false.
        val showRandomReward = luckyChargeInfo?.reward.isNullOrEmpty()
        val mx = walletInfo.chargeProd?.changeGoldRate ?: 0
        // Base gold plus the bonus share, truncated. A changeGoldRate of 1000 with rate 0.2 gives
        // 1000 + 200 = 1200.
        val max = mx + ((walletInfo.chargeProd?.changeGoldRate ?: 0)  * (walletInfo.rate)).toInt()
        if (!showRandomReward){
            showRewards(luckyChargeInfo,max)
        }


        startPulse()


    }

    private fun showRewards(currentRewardReward: LuckyChargeInfo?,max:Int) {
        currentRewardReward ?: return
        // Cleared first so that running handleData again does not duplicate the items.
        binding.rewardContainer.removeAllViews()
        currentRewardReward.reward.forEach {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.first_lucky_charge_item, binding.rewardContainer, false)
            val iv = itemView.findViewById<ImageView>(R.id.iv_img)
            val tvCount = itemView.findViewById<TextView>(R.id.tv_count)
            val tvUp = itemView.findViewById<TextView>(R.id.tvUp)
            GlideImageLoader.loadImageWithCurrentDrawable(iv, it.url)
            // Type 3 items show the computed max as their count plus a percent tag, so a rate of
            // 0.2 shows "20%". Other types show only displayName.
            if (it.type ==3){
                tvUp.text = "${(it.rate  * 100).toInt()}%"
                tvCount.text = max.toString()
                tvUp.visible()
            } else {
                tvCount.text = it.displayName ?: ""
                tvUp.gone()
            }
            binding.rewardContainer.addView(itemView)
        }

    }


    private fun openWallet(info: WalletInfo) {
        val bundle = Bundle()
        bundle.putString("pageSource", pageSource ?: "")
        FirebaseStatisticManager.onFirebaseEvent("first_recharge_dialog_stype2_click",bundle)
        // On the WalletActivity path only the source is passed and the dialog closes at once. On
        // the transparent path, the product and first-charge flag are passed and the dialog stays
        // open until a recharge result arrives.
        if (DialogHelper.useWalletPage()) {
            val extras = Bundle()
            extras.putInt("TRACK_RECHARGE_SOURCE", trackRechargeSource)
            val intent = Intent(context, WalletActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
            dismiss()
        } else {
            val extras = Bundle()
            extras.putSerializable("PRODUCE_KEY", info.chargeProd)
            extras.putBoolean("FIRST_CHARGE_KEY", true)
            extras.putInt("TRACK_RECHARGE_ENTRANCE_TYPE", RechargeEntranceTracker.entranceType)
            extras.putInt("TRACK_RECHARGE_SOURCE", trackRechargeSource)
            val intent = Intent(context, TransparentWalletActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    private fun observeRechargeResult() {
        (context as? LifecycleOwner)?.let {
            // A new token is made for each creation, so only the observer registered by this
            // showing can react.
            val token = Any()
            resultToken = token
            FlowBus.with<Int>("KEY_RECHARGE_RESULT")
                .observe(it) { result ->
                    if (resultToken === token) {
                        dismissOnResult(result)
                    }
                }
        }
    }

    /**
     * The result code is not inspected, so any posted value dismisses the dialog.
     */
    private fun dismissOnResult(resultCode: Int) {
        dismiss()
    }


    private fun formatCountdown(h: TextView, m: TextView, s: TextView, millis: Long) {
        val totalSeconds = (millis / 1000)
        val hours = (totalSeconds / 60 / 60).toInt()
        // Example: 3,725,000 ms is 3725 s, giving hours 1, minutes (3,725,000 − 3,600,000)/1000/60
        // = 2 and seconds 5, displayed as 01:02:05.
        val minutes = ((totalSeconds * 1000 - hours * 60 * 60 * 1000) / 1000 / 60).toInt()
        val seconds = (totalSeconds % 60).toInt()

        // 格式化数字，使用US Locale确保一致性
        h.text = String.format(Locale.US, "%02d", hours)
        m.text = String.format(Locale.US, "%02d", minutes)
        s.text = String.format(Locale.US, "%02d", seconds)
    }

    private fun startPulse() {
        // handleData can start the pulse after an earlier early-return call, so the old set is
        // cancelled to avoid stacked animators.
        pulseAnimator?.cancel()
        // The scale grows to 1.1 over 600 ms and reverses, so one full pulse takes 1.2 s.
        val animatorX = ObjectAnimator.ofFloat(binding.btnRecharge, "scaleX", 1f, 1.1f).apply {
            duration = 600
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        val animatorY = ObjectAnimator.ofFloat(binding.btnRecharge, "scaleY", 1f, 1.1f).apply {
            duration = 600
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        pulseAnimator = android.animation.AnimatorSet().apply {
            playTogether(animatorX, animatorY)
        }
        pulseAnimator?.start()
    }


    /**
     * This is reached from the button path, from recharge results and from outside callers. The
     * callback runs on each call, not only after a charge.
     */
    override fun dismiss() {
        super.dismiss()
        pulseAnimator?.cancel()
        dataJob?.cancel()
        dataJob = null
        dismissCallBack?.invoke()
    }

    companion object {
        /**
         * onChargeSuccess becomes dismissCallBack, so it fires whenever the dialog is dismissed.
         */
        fun show9(context: Context,pageSource: String?, trackRechargeSource: Int, luckyChargeInfo: LuckyChargeInfo?, onChargeSuccess:(() -> Unit)?) {
            FirstRechargeDialogStyle2(context, pageSource,trackRechargeSource, luckyChargeInfo, onChargeSuccess)
                .show()
        }
    }

}
