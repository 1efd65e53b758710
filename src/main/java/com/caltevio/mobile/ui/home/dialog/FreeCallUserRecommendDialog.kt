/*
 * Shows a full-width prompt recommending a free call, which closes itself after 15 seconds unless
 * the user acts first. initView starts a pulsing scale animation on the button, schedules the
 * timeout on a main-looper Handler, logs a show event and reports the popup to the server. Tapping
 * the button opens FreeCallUserRecommendFragment and dismisses, while tapping outsideView just
 * dismisses. onDestroyView tears down the animator, the pending timeout and the binding so none of
 * them outlive the view.
 */
package com.caltevio.mobile.ui.home.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.ServiceLocator
import unnamed.FreeCallUserRecommendBinding
import unnamed.ParamsFactory as ParamsBuilder
import unnamed.ToastUtil
import unnamed.ViewUtils

/**
 * 免费通话推荐用户Dialog（15秒倒计时）
 */
class FreeCallUserRecommendDialog : BaseAppDialogFragment() {
    
    private var binding: FreeCallUserRecommendBinding? = null
    private var pulseAnimator: AnimatorSet? = null
    private var timeoutHandler: Handler? = null
    private val timeoutMillis = 15_000L // 15秒超时
    
    override fun getLayoutId(): Int = R.layout.dialog_free_call_user_recommend
    
    override fun getDialogStyle(): Int = 2
    
    override fun initView(view: View) {
        binding = FreeCallUserRecommendBinding.bind(view)
        context?.let { ctx -> ToastUtil.init(ctx) }
        
        // 呼吸放大动画
        binding?.let { b ->
            pulseAnimator?.cancel()
            val target = b.viewButton
            // Scales 1 to 1.1 over 600ms and back, so one full pulse takes 1.2 seconds and repeats
            // until cancelled.
            val sx = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.1f).apply { 
                duration = 600L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE 
            }
            val sy = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.1f).apply {
                duration = 600L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            pulseAnimator = AnimatorSet().apply { 
                playTogether(sx, sy)
                start() 
            }
        }
        
        // 开始15秒超时计时
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = Handler(Looper.getMainLooper())
        // dismissAllowingStateLoss lets the timeout close the dialog even if it fires after the
        // host's state has been saved.
        timeoutHandler?.postDelayed({ dismissAllowingStateLoss() }, timeoutMillis)
        
        // 埋点：免费通话推荐弹窗展示
        FirebaseStatisticManager.onFirebaseEvent("free_count_recommend_call_show")
        
        // 上报弹窗
        val params = ParamsBuilder.create().apply {
            put("uid", "${ServiceLocator.getCore(IAuthCore::class.java).currentUid}")
            put("ticket", ServiceLocator.getCore(IAuthCore::class.java).ticket)
            put("callPosition", "14")
        }
        // The response and any error are both ignored, so the report has no effect on the dialog.
        OkHttpManager.getInstance().getRequest(UriProvider.reportCallPopup(), params, object : com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack<ServiceResult<Any>>() {
            override fun onError(e: Exception?) {}

            override fun onResponse(response: ServiceResult<Any>?) {}
        })
    }
    
    override fun initListeners(view: View) {
        binding?.let { b ->
            // 点击查看：跳转免费通话推荐用户首页
            ViewUtils.setOnSingleClickListener(b.viewButton) {
                val fragment = FreeCallUserRecommendFragment.newInstance()
                startFragment(fragment)
                dismiss()
            }

            ViewUtils.setOnSingleClickListener(b.outsideView) {
                dismiss()
            }
        }
    }
    
    override fun initData() {
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        pulseAnimator?.cancel()
        pulseAnimator = null
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
        // Nulling binding turns the binding?.let blocks into no-ops if they run after the view is
        // gone.
        binding = null
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Applied after super.onStart(), so these settings come last: outside touches on the
        // window do not cancel it, and taps on outsideView close it through its own listener.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(true)
    }

}
