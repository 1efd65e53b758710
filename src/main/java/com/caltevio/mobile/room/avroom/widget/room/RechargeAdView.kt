/*
 * Shows a draggable floating first-recharge ad with a daily countdown, hidden for users whose
 * cached profile is not male, and opens a first-recharge dialog when offer data arrives or the
 * view is tapped. checkLuckyRecharge keeps one collector on the view model's lucky-charge flow
 * plus a debounced request, and each emission stores the offer, makes the view visible, restarts
 * the countdown and tries the popup. Recharge-result and order-success bus events, logout and
 * wallet-info core events feed back into the same check, reset and hide paths. luckyChargeInfo and
 * popupShown gate the popup, and all jobs are cancelled on detach.
 */
package com.caltevio.mobile.room.avroom.widget.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.dialog.FirstRechargeDialog
import com.caltevio.mobile.room.avroom.widget.dialog.FirstRechargeDialogStyle2
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.CoreEvent
import unnamed.ServiceLocator
import androidx.lifecycle.LifecycleOwner
import unnamed.RoomRechargeAdLayoutBinding
import unnamed.ServerTimeSync
import unnamed.formatRemainTime
import unnamed.lifecycleScope
import unnamed.lifecycleScopeOrEmpty
import unnamed.makeDraggable
import unnamed.setOnSingleClickListener

class RechargeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so bind runs on first use, after init has already inflated the layout into this view;
     * only the countdown reads it.
     */
    private val binding by lazy {
        RoomRechargeAdLayoutBinding.bind(this)
    }

    /**
     * 86,400,000 ms; the countdown period and the value it wraps back to.
     */
    val oneDay = 1000 * 60 * 60 * 24L
    /**
     * Time left in the current 24-hour cycle counted from account creation: if server time is 25 h
     * after createTime, 25 h mod 24 h = 1 h, so 23 h remain. A missing user or createTime counts
     * from 0.
     */
    private val remainTimeV2: Long
        get() = oneDay - (ServerTimeSync.getServerMillis() - (ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.createTime ?: 0L)) % oneDay

    /**
     * Holds the running countdown coroutine; it is replaced on each offer emission and cancelled
     * by reset and detach.
     */
    private var walletJob: Job? = null
    val homeCommonViewModel: HomeCommonViewModel = HomeCommonViewModel()
    private var luckyRechargeJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * Latest offer from the flow. It is null until the first emission and after reset, and while
     * null, showRechargePopup requests data instead of opening a dialog.
     */
    private var luckyChargeInfo: LuckyChargeInfo? = null

    /**
     * True while a dialog is open and cleared by the dialog's close callback, so taps and
     * emissions in that time open nothing.
     */
    private var popupShown = false
    private var pendingPopup = false

    /**
     * Read by updateVisibility. reset and animateOut set it false, and it becomes true only from
     * outside this class.
     */
    var adEnabled: Boolean = false

    private var eventPageSource: String? = null

    init {
        View.inflate(context, R.layout.room_recharge_ad_layout, this)
        // Starts the collector and the first debounced request as soon as the view is built.
        checkLuckyRecharge(false)
        (context as? LifecycleOwner)?.apply {

            // The observers exist only when the context is a LifecycleOwner. A recharge result
            // reruns the check with the longer 1500 ms delay.
            FlowBus.with<Any>("KEY_RECHARGE_RESULT").observe(this) {
                checkLuckyRecharge(true)
            }

            FlowBus.with<Unit>("KEY_CHECK_ORDER_SUCCEED").observe(this) {
                refreshAfterClose()
            }

        }
        // Female users get the view hidden. Others see a 100 ms shrink to 0.8, then a 200 ms
        // overshoot back to full size while the popup is tried.
        setOnSingleClickListener {
            if (isFemaleUser()) {
                reset()
                return@setOnSingleClickListener Unit
            }
            animate().scaleX(0.8f).scaleY(0.8f).withEndAction {
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setInterpolator(OvershootInterpolator(3.5f))
                    .setDuration(200)
                    .start()
                showRechargePopup()
            }.setDuration(100).start()
        }

        makeDraggable(5, true)
    }

    /**
     * Waits 500 ms, reruns the check and asks for wallet info for the current uid; the reply is
     * handled by onGetWalletInfo.
     */
    private fun refreshAfterClose() {
        context.lifecycleScope?.launch {
            delay(500)
            checkLuckyRecharge(false)
            ServiceLocator.getCore(IPayCore::class.java).getWalletInfo(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
        }
    }

    /**
     * A null cached user counts as not female, so the ad stays available before the profile loads.
     */
    fun isFemaleUser(): Boolean {
        val userInfo: UserInfo? = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
        return userInfo != null && !userInfo.isMan
    }

    /**
     * isLoginChange only picks the debounce delay: 1500 ms instead of 600 ms.
     */
    fun checkLuckyRecharge(isLoginChange: Boolean) {
        if (isFemaleUser()) {
            reset()
            return
        }

        // Only one collector is kept on luckyChargeFlow. Repeated checks reuse it instead of
        // stacking duplicate collectors, which would each open the popup.
        if (luckyRechargeJob?.isActive != true) {
            luckyRechargeJob = context.lifecycleScope?.launch {
                homeCommonViewModel.luckyChargeFlow().collect { data ->
                    if (isFemaleUser()) {
                        reset()
                        return@collect
                    }
                    // Each emission restarts the countdown from a freshly computed remainder and
                    // tries to open the dialog.
                    visibility = VISIBLE
                    luckyChargeInfo = data
                    walletJob?.cancel()
                    walletJob = context.lifecycleScope?.launch { countDownTime() }
                    showRechargePopup()
                }
            }
        }

        // Cancelling the previous job debounces the request. Several calls within the delay
        // collapse into a single requestLuckyCharge.
        refreshJob?.cancel()
        refreshJob = homeCommonViewModel.lifecycleScopeOrEmpty.launch {
            if (isLoginChange) delay(1500) else delay(600)
            // Checked again after the delay because the logged-in user may have changed while
            // waiting.
            if (isFemaleUser()) {
                reset()
                return@launch
            }
            homeCommonViewModel.requestLuckyCharge()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ServiceLocator.addClient(this)
    }

    /**
     * Cancelling here also ends the collector, so after reattaching no offer arrives until
     * checkLuckyRecharge runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ServiceLocator.removeClient(this)
        walletJob?.cancel()
        walletJob = null
        luckyRechargeJob?.cancel()
        luckyRechargeJob = null
        refreshJob?.cancel()
        refreshJob = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 让父控件不拦截
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
        reset()
    }

    /**
     * Leaves luckyRechargeJob running; its collector rechecks the user on each emission and resets
     * again for female users.
     */
    fun reset() {
        adEnabled = false
        luckyChargeInfo = null
        refreshJob?.cancel()
        refreshJob = null
        walletJob?.cancel()
        walletJob = null
        // Clearing the listener first stops an earlier animateOut end callback from firing. Scale
        // is restored because animateOut leaves it at 0.
        animate().setListener(null).cancel()
        scaleX = 1f
        scaleY = 1f
        visibility = GONE
    }

    fun animateOut() {
        adEnabled = false
        // Dropping the old listener before cancelling stops a stale GONE callback. The new
        // animation is not started explicitly, because a ViewPropertyAnimator starts on the next
        // frame by itself.
        animate().setListener(null).cancel()
        animate().scaleX(0f).scaleY(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
            }
        }).setDuration(400)
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        // A missing wallet, or one no longer flagged for first charge, shrinks the ad away.
        if (walletInfo == null || !walletInfo.isFirstCharge) {
            animateOut()
        }
        if (pendingPopup) showRechargePopup()
    }

    /**
     * Runs only while the host is at least STARTED, and each restart recomputes the remainder from
     * server time. It ticks once a second and wraps to a full day at zero, so 1000 ms left becomes
     * 0 and is reset to 86,400,000. If the context is not a LifecycleOwner it returns at once.
     */
    private suspend fun countDownTime() {
        (context as? LifecycleOwner)?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            var mRemainTime = remainTimeV2
            while (isActive) {
                binding.tvTime.text = formatRemainTime(mRemainTime)
                delay(1000)
                mRemainTime -= 1000
                if (mRemainTime <= 0L) {
                    mRemainTime = oneDay
                }
            }
        }
    }

    /**
     * Visible only when isInBlindDate is true and adEnabled is set; false or null hides the view.
     */
    fun updateVisibility(isInBlindDate: Boolean?) {
        if (isFemaleUser()) {
            reset()
            return
        }
        if (isInBlindDate == true) {
            if (!adEnabled) {
                visibility = GONE
                return
            }
            if (isFemaleUser()) {
                reset()
                return
            }
            visibility = VISIBLE

        } else {
            visibility = GONE
        }
    }

    fun setEventPageSource(source: String) {
        eventPageSource = source
    }

    fun showRechargePopup() {
        pendingPopup = false

        // Stops a second dialog from opening while one is already up.
        if (popupShown) return
        // With no info yet, a purse request is made instead. The popup appears once
        // luckyChargeFlow delivers data to the collector.
        if (luckyChargeInfo == null) {
            homeCommonViewModel.requestLuckyCharge()
            return
        }

        // An offer that is not a first recharge hides the ad instead of opening a dialog.
        if (luckyChargeInfo?.isFirstRecharge != true) {
            animateOut()
            return
        }

        popupShown = true

        // popupStyle 1 picks the second dialog style and any other value the default one. Both
        // close callbacks allow the popup again.
        if (luckyChargeInfo?.popupStyle == 1) {
            FirstRechargeDialogStyle2.show9(context, eventPageSource, 14, luckyChargeInfo) {
                popupShown = false
            }
        } else {
            FirstRechargeDialog.show6(context, eventPageSource, 14, luckyChargeInfo) {
                popupShown = false
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
