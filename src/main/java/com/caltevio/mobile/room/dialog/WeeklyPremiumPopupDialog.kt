/*
 * A picture popup that reports its display once for a positive type. show() puts the picture URL
 * and type into arguments and keeps the dismiss callback. initViews loads the picture, makes both
 * taps close the popup, and starts a two-second timer that reports. onDestroyView cancels the
 * timer and reports if that has not happened yet, and the reported flag keeps these two paths from
 * reporting twice.
 */
package com.caltevio.mobile.room.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.caltevio.mobile.ui.match.viewmodel.HomeCommonViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import unnamed.DialogWeeklyPremiumPopupBinding
import unnamed.GlideImageLoader
import unnamed.ViewUtils

class WeeklyPremiumPopupDialog : BaseAppDialogFragment() {

    /**
     * Cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: DialogWeeklyPremiumPopupBinding? = null
    /**
     * Set by whichever report path runs first; both the timer and onDestroyView check it.
     */
    private var reported = false
    private var reportJob: Job? = null

    /**
     * Built directly on first use, the first time a report is sent.
     */
    private val viewModel by lazy { HomeCommonViewModel() }

    /**
     * Stays -1 unless initViews reads a positive type; any value of 0 or less turns reporting off.
     */
    private var pendingType: Int = -1
    /**
     * Cleared after its first call in onDismiss, so it runs at most once.
     */
    private var onDismissed: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_weekly_premium_popup
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun initViews(view: View) {
        binding = DialogWeeklyPremiumPopupBinding.bind(view)
        val picUrl = arguments?.getString(ARG_PIC_URL)
        // Missing arguments give -1, which skips reporting.
        val type = arguments?.getInt(ARG_TYPE, -1) ?: -1

        binding?.popupImage?.let { GlideImageLoader.loadImageWithPlaceholder(it, picUrl, R.drawable.avatar_default) }
        // Either tap closes the popup; its showing is reported by the timer below or on close.
        binding?.popupImage?.let { ViewUtils.setClickListener(it) { dismiss() } }
        binding?.closeButton?.let { ViewUtils.setClickListener(it) { dismiss() } }

        // A type of 0 or less starts no timer, and onDestroyView then has nothing to report.
        if (type <= 0) return
        pendingType = type

        // Report the popup once it has stayed visible for two seconds.
        reportJob?.cancel()
        // Example: closing after 1.2 s cancels this job and onDestroyView reports. Staying 3 s
        // lets the job report at 2 s, and onDestroyView then sees reported and skips.
        reportJob = lifecycleScope.launch {
            delay(2000.milliseconds)
            if (!reported) {
                pendingType.takeIf { it > 0 }?.let { reportType ->
                    reported = true
                    viewModel.reportWeeklyPremiumPopup(reportType)
                }
            }
        }
    }

    override fun initListeners(view: View) {
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        reportJob?.cancel()
        reportJob = null

        if (!reported && pendingType > 0) {
            reported = true
            viewModel.reportWeeklyPremiumPopup(pendingType)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start so the window spans the full width, with height following its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside taps do not close it; only the picture or the close button does.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
        onDismissed = null
    }

    companion object {
        private const val ARG_PIC_URL = "arg_pic_url"
        private const val ARG_TYPE = "arg_type"

        /** Shows the popup's picture for its type; onDismiss runs once when it closes. */
        fun show(activity: FragmentActivity, picUrl: String?, type: Int, onDismiss: () -> Unit) {
            val dialog = WeeklyPremiumPopupDialog()
            dialog.arguments = android.os.Bundle().apply {
                putString(ARG_PIC_URL, picUrl)
                putInt(ARG_TYPE, type)
            }
            dialog.onDismissed = onDismiss
            // The tag names the dialog in the activity's fragment manager.
            dialog.show(activity.supportFragmentManager, "WeeklyPremiumPopupDialog")
        }
    }

}
