/*
 * Shows a lucky turn-table prize popup on the main activity when the view model reports prizes for
 * the logged-in user. check starts a collector on prizeFlow, tied to the calling activity's
 * lifecycle, and then requests match data unless a request is already pending. Each emitted prize
 * list that has entries, for a user who is not isGril, is shuffled and passed to
 * enqueuePrizeDialog. isPopupShowing is set when a dialog is queued and cleared by its dismiss
 * callback, so check does nothing while a popup is waiting in the queue or on screen.
 */
package com.caltevio.mobile.lucky

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.match.info.PrizeInfo
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.util.dialogmanager.DialogQueueManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.GlideImageLoader
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A single instance is reached through getInstance, so the flags and job below are shared by every
 * caller.
 */
class DaySign private constructor() {
    private val viewModel = LuckyPrizeViewModel()
    private var popupDialog: LuckyTurnTableDialog? = null
    private var isPopupShowing = false
    private var checkJob: Job? = null
    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.NONE) { DaySign() }

        fun getInstance() = lazyInstance
    }

    /**
     * True from the time match data is requested until prizeFlow next emits, so a repeat check in
     * that window sends no second request.
     */
    private var isChecked = false

    @Synchronized
    fun check(activity: FragmentActivity) {
        // Stops a second prize dialog from being queued while one is still pending or visible.
        if (isPopupShowing) return

        // The collector is tied to the lifecycleScope of the activity passed in; later activities
        // reuse it while it is active, and a new one starts once it has been cancelled.
        if (checkJob?.isActive != true) {
            // Cleared when a fresh collector starts, so the request below is still sent if a
            // cancelled collector never received the earlier reply.
            isChecked = false
            checkJob = activity.lifecycleScope.launch {
                viewModel.prizeFlow.collect {
                    // Cleared before the early returns, so any emission, even one that shows
                    // nothing, lets the next check request again.
                    isChecked = false
                    val cacheLoginUserInfo =
                        ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
                    if (cacheLoginUserInfo.isNull()) return@collect
                    // The `!!` relies on the null check on the line above.
                    if (cacheLoginUserInfo!!.isGril()) return@collect
                    if (it.isNull()) return@collect
                    if (it?.list.isNullOrEmpty()) return@collect
                    it?.let { info ->
                        info.list.shuffle()
                        enqueuePrizeDialog(info)
                    }
                }
            }
        }

        if (isChecked) {
            return
        }

        isChecked = true
        // The reply is not returned here; it arrives through prizeFlow and is handled by the
        // collector started above.
        viewModel.getMatchData(false)
    }


    fun enqueuePrizeDialog(prizeInfo: PrizeInfo) {
        // Set when the dialog is queued rather than when it is shown, so check stays blocked while
        // the dialog waits behind other queued dialogs.
        isPopupShowing = true
        // The first lambda builds the dialog for a MainActivity, and the second shows it and keeps
        // a reference so that dismissPopup can close it later.
        DialogQueueManager.instance.enqueue(
            DialogQueueManager.Priority.Uppermost,
            MainActivity::class.java,
            { activity ->
                // 创建弹窗
                LuckyTurnTableDialog(activity, prizeInfo) {
                    // 弹窗dismiss 调用
                    isPopupShowing = false
                }
            },
            { activity, popupDialog ->
                // 展示弹窗
                this.popupDialog = popupDialog
                popupDialog.show()
            }
        )
    }

    fun dismissPopup() {
        // Does nothing if no dialog has been shown; the reference is then dropped so the
        // activity's dialog is not held.
        popupDialog?.dismiss()
        popupDialog = null
    }

    private fun downLoadPhotos(prizeInfo: PrizeInfo, activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            val flow = MutableSharedFlow<PrizeInfo.PrizeDataInfo>()

            for (info in prizeInfo.list) {
                Glide.with(activity)
                    .asBitmap()
                    .load(GlideImageLoader.toWebpUrl(info.url))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            launch {
                                info.bitmap = BitmapFactory.decodeResource(
                                    activity.resources,
                                    R.drawable.content_empty
                                )
                                flow.emit(info)
                            }
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            info.bitmap = resource
                            launch {
                                flow.emit(info)
                            }
                        }

                    })
            }
            launch {
                var i = 0
                val bitmaps = mutableListOf<PrizeInfo.PrizeDataInfo>()
                flow.collect {
                    i++
                    bitmaps.add(it)
                    if (i == prizeInfo.list.size) {
                        bitmaps.shuffle()
                        val r = bitmaps.map {
                            it.bitmap
                        }.toMutableList()
                        r.add(null)
                    }
                }
            }

        }
    }
}
