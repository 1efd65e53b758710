/*
 * Invites the user to a random match, showing the free-trial count read from the arguments and a
 * card icon inline in the tip text. initView builds the text and wires the call button to start a
 * match through GuildMatchHelper and then dismiss. It also logs a show event, reports the popup
 * with callPosition 14 and schedules a dismiss after 15 seconds. onCreate reads the count before
 * the view is set up, so the text uses it. onDestroyView cancels the pending timer.
 */
package com.caltevio.mobile.ui.home.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.ColorUtils
import unnamed.DensityUtils
import unnamed.DialogRecommendRandomMatchBinding
import unnamed.ParamsFactory
import com.caltevio.mobile.ui.match.GuildMatchHelper
import androidx.fragment.app.FragmentActivity
import unnamed.ServiceLocator
import unnamed.ViewUtils

class RecommendRandomMatchDialog : BaseAppDialogFragment() {

    private var binding: DialogRecommendRandomMatchBinding? = null
    /**
     * Stays 0 when the argument is missing.
     */
    private var freeTrialCount = 0
    private var handler: Handler? = null
    private val autoDismissDelay = 15_000L

    override fun getLayoutId() = R.layout.dialog_recommend_random_match

    override fun getDialogGravity() = Gravity.NO_GRAVITY

    override fun initView(view: View) {
        binding = DialogRecommendRandomMatchBinding.bind(view)

        // 设置文案，将 [small_card] 替换为图标
        val tipText = getString(R.string.recommend_random_match_tip, freeTrialCount.toString(), "[small_card]")
        val spannableString = SpannableStringBuilder(tipText)
        val cardTag = "[small_card]"
        // If the localized text lacks the placeholder, indexOf returns -1 and the tip stays plain
        // text.
        val startIndex = tipText.indexOf(cardTag)

        if (startIndex >= 0) {
            val drawable = ColorUtils.getDrawable(requireContext(), R.drawable.ic_text_small_card)
            drawable?.apply {
                // ImageSpan draws within the drawable's bounds, so a 25dp square is set first. The
                // span then replaces exactly the 12 characters of "[small_card]".
                val size = DensityUtils.dp(25)
                setBounds(0, 0, size, size)
                val imageSpan = ImageSpan(this, ImageSpan.ALIGN_BOTTOM)
                spannableString.setSpan(imageSpan, 
                    startIndex, 
                    startIndex + cardTag.length, 
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        
        binding?.tvTip?.text = spannableString

        ViewUtils.setClickListener(binding?.callButton) {
            // The call button starts a random match and closes the recommendation.
            FirebaseStatisticManager.onFirebaseEvent("free_count_recommend_call_match2")
            GuildMatchHelper.getInstance().matchWithPermission(context as FragmentActivity)
            dismissAllowingStateLoss()
        }

        FirebaseStatisticManager.onFirebaseEvent("free_count_recommend_call_show2")

        // 上报弹窗展示
        val params = ParamsFactory.create().apply {
            put("uid", "${ServiceLocator.get(IAuthCore::class.java).currentUid}")
            put("ticket", ServiceLocator.get(IAuthCore::class.java).ticket)
            put("callPosition", "14")
        }
        // The report is fire-and-forget: both callbacks are empty, so its result and any error are
        // ignored.
        OkHttpManager.getInstance().getRequest(
            UriProvider.reportCallPopup(),
            params,
            object : MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception?) {}
                override fun onResponse(response: ServiceResult<Any>?) {}
            }
        )

        // 设置15秒后自动关弹窗
        handler?.removeCallbacksAndMessages(null)
        // Any earlier timer is cleared above before a new main-thread handler is created, so
        // repeated setup leaves only one pending dismiss.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed({
            // Skips dismissing when the fragment is no longer added or is already being removed.
            if (isAdded && !isRemoving) {
                dismissAllowingStateLoss()
            }
        }, autoDismissDelay)
    }

    override fun initData() {}

    override fun initListeners(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        freeTrialCount = arguments?.getInt("free_trial_count", 0) ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending auto-dismiss, so it cannot run after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Lets both a touch outside the dialog and the back key close it.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

}
