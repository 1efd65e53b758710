/*
 * Runs one of many small UI, cleanup or scheduling actions chosen by an integer code. The target
 * is cast to whatever type that code expects and acted on, so one Runnable class can be posted to
 * handlers, views or executors for unrelated jobs. Whoever builds the runnable picks the pairing
 * of target and code, and a mismatched pair fails with a ClassCastException only when run()
 * executes. Most branches make a single call. Code 15 builds and shows a free-call popup and
 * queues code 16 on the same view to dismiss it later.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.facebook.login.DeviceAuthDialog
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.session.module.input.InputPanel
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView
import com.caltevio.mobile.room.gift.fragment.GiftMenuSelectFragment
import com.caltevio.mobile.room.gift.widget.GiftInviteSendCardView
import com.caltevio.mobile.ui.home.dialog.FreeCallUserRecommendDialog
import com.caltevio.mobile.ui.me.wallet.activity.FloatBottomWalletActivityV2
import com.caltevio.mobile.ui.web.js.JSInterface
import com.caltevio.mobile.view.ReportCallPositionCallback
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.FreeCouponRoomCallRecordInfo
import com.pelridor.xchat_core.faceunity.utils.nama.FURenderer
import com.pelridor.xchat_core.faceunity.utils.nama.FURendererByTencent
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import java.util.Calendar
import kotlin.math.ceil

/**
 * target is untyped and is only interpreted inside run(). Codes 0 to 28 each select a branch, and
 * any other value falls to the final else branch, which casts target to JSInterface and calls
 * onGooglePaySuccess() in its web view.
 */
class DispatchRunnable3(
    @JvmField val target: Any?,
    @JvmField val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val dialog = target as GiftSearchDialog
                val searchInput = dialog.searchInput
                // Focus is requested before the keyboard call, so currentFocus is normally the
                // search input when showSoftInput runs. With no focused view, toggleSoftInput with
                // SHOW_FORCED opens the keyboard instead.
                if (searchInput != null) {
                    searchInput.requestFocus()
                }
                if (searchInput != null) {
                    val imm = dialog.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    if (dialog.currentFocus != null) {
                        imm.showSoftInput(dialog.currentFocus, 0)
                    } else {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                }
                return
            }

            1 -> {
                (target as CloseableResource).close()
                return
            }

            2 -> {
                val runner = target as ConditionalRunner
                // The flag is set before tryRun is called, so the attempt made here sees ready as
                // true.
                runner.ready = true
                runner.tryRun()
                return
            }

            3 -> {
                DefaultTokenRefresher.b(target as DefaultTokenRefresher)
                return
            }

            4 -> {
                (target as LoadTask).cancel(true)
                return
            }

            5 -> {
                (target as DeviceAuthDialog).f4()
                return
            }

            6 -> {
                val runner = target as ConditionalRunnerAlt
                // Same sequence as code 2, applied to the alternate runner type.
                runner.ready = true
                runner.tryRun()
                return
            }

            7 -> {
                val map = (target as ImageSaveCallbackHolder).callbacks
                if (map != null) {
                    // Only the owners stored as map values are cleared; the map and its keys stay
                    // in place, and a null map is skipped.
                    for (owner in map.values as Collection<ServiceOwner>) {
                        owner.clear()
                    }
                }
                return
            }

            8 -> {
                (target as PendingAction).execute()
                return
            }

            9 -> {
                FURenderer.doRelease(target as FURenderer)
                return
            }

            10 -> {
                FURendererByTencent.doRelease(target as FURendererByTencent)
                return
            }

            11 -> {
                ReportSender.flush(target as ReportSender)
                return
            }

            12 -> {
                (target as FloatBottomWalletActivityV2).checkUnconsumedOrders()
                return
            }

            13 -> {
                val manager = target as MicroViewManager
                val videoView = manager.videoView
                if (videoView != null) {
                    // The view is removed from the container only while it is still attached. The
                    // manager's reference is dropped whenever it existed, so a later run finds
                    // null and does nothing.
                    if (videoView.isAttachedToWindow) {
                        val container = manager.container
                        if (container != null) {
                            container.removeView(manager.videoView)
                        }
                    }
                    manager.videoView = null
                }
                return
            }

            14 -> {
                val dialog = target as FreeCallUserRecommendDialog
                // Dismissal is skipped for a fragment that is not added or is already being
                // removed. dismissAllowingStateLoss lets this run even after the host has saved
                // its state.
                if (dialog.isAdded && !dialog.isRemoving) {
                    dialog.dismissAllowingStateLoss()
                }
                return
            }

            15 -> {
                val info = target as UserInfo
                // The popup needs all of the following: auto-link off, no call starting or in
                // progress, a cached login user with free calls left, a target user marked
                // isFreeCall, and a live fragment whose root is a ViewGroup.
                if (!AvRoomDataManager.get().isAutoLink) {
                    if (!CallStateManager.getInstance().isCalling() &&
                        !CallStateManager.getInstance().isInCall()
                    ) {
                        val loginUserInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
                        if (loginUserInfo != null && loginUserInfo.hasFreeCallCount() && info.isFreeCall) {
                            // If the referenced fragment is missing, not added or has no view, the
                            // else branch clears fragmentRef so later runs do not reuse it.
                            val fragment = ScreenUtils.fragmentRef?.get() as Fragment?
                            if (fragment != null && fragment.isAdded && fragment.view != null) {
                                val viewGroup = fragment.view as? ViewGroup
                                if (viewGroup != null) {
                                    // Days are compared by DAY_OF_YEAR alone, for example 45 in
                                    // mid-February. Records with any other day value are dropped
                                    // when the list is written back.
                                    val days = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                                    val records = DemoCache.readFreeCouponRoomCallRecords()
                                    // Only records of today are kept
                                    val todayRecords: ArrayList<FreeCouponRoomCallRecordInfo> = if (records != null) {
                                        ArrayList(records.filter { it.day == days })
                                    } else {
                                        ArrayList()
                                    }

                                    // The popup is shown once per user and day
                                    if (todayRecords.any { it.uid == info.uid.toString() }) {
                                        // Even though nothing is shown on this path, the save
                                        // still writes back only today's records, pruning older
                                        // days from the cache.
                                        DemoCache.saveFreeCouponRoomCallRecordList(ArrayList(todayRecords))
                                        LogUtil.d(
                                            "FreeCouponRoomCallHelper \u5df2\u7ecf\u5b58\u5728\u8bb0\u5f55 " + info.uid
                                        )
                                        return
                                    }

                                    // The record is saved before the view is built, so this uid is
                                    // not offered again today even if a later step fails.
                                    todayRecords.add(FreeCouponRoomCallRecordInfo(days, info.uid.toString()))
                                    DemoCache.saveFreeCouponRoomCallRecordList(ArrayList(todayRecords))
                                    val callView = FreeCouponRoomCallView(fragment.requireContext())
                                    callView.userInfo = info

                                    // Any running animation is cancelled and any existing parent
                                    // is detached before adding, because addView throws on a child
                                    // that already has a parent.
                                    val animatorSet = callView.animatorSet
                                    if (animatorSet != null) {
                                        animatorSet.cancel()
                                    }

                                    val parent = callView.parent as? ViewGroup
                                    if (parent != null) {
                                        parent.removeView(callView)
                                    }

                                    val statusBarHeight = StatusBarUtil.getStatusBarHeight(callView.context)
                                    // The layout params match the root's type so the top margin of
                                    // one status-bar height takes effect. Width -1 is MATCH_PARENT
                                    // and height -2 is WRAP_CONTENT. In a ConstraintLayout, 0 is
                                    // PARENT_ID, which pins the view to the parent's top, start
                                    // and end.
                                    val marginLayoutParams: ViewGroup.MarginLayoutParams = if (viewGroup is FrameLayout) {
                                        FrameLayout.LayoutParams(-1, -2).apply {
                                            topMargin = statusBarHeight
                                        }
                                    } else if (viewGroup is ConstraintLayout) {
                                        ConstraintLayout.LayoutParams(-1, -2).apply {
                                            topMargin = statusBarHeight
                                            topToTop = 0
                                            startToStart = 0
                                            endToEnd = 0
                                        }
                                    } else {
                                        ViewGroup.MarginLayoutParams(-1, -2).apply { topMargin = statusBarHeight }
                                    }

                                    // The view is added INVISIBLE. The ArgDispatchRunnable with
                                    // code 6 posted below runs from the view's queue after this
                                    // point and receives the status-bar height.
                                    callView.visibility = View.INVISIBLE
                                    viewGroup.addView(callView, marginLayoutParams)
                                    // OnClickAction code 0 is wired to the close button and code 1
                                    // to the call button, both on this same view.
                                    ViewUtils.setClickAction(
                                        callView.binding.closeButton, OnClickAction(callView, 0)
                                    )
                                    ViewUtils.setClickAction(
                                        callView.binding.callButton, OnClickAction(callView, 1)
                                    )
                                    // A null avatar or nick falls back to an empty string.
                                    val avatar = callView.userInfo?.avatar
                                    GlideImageLoader.loadImageWithCurrentDrawable(
                                        callView.binding.avatarImage, if (avatar != null) avatar else ""
                                    )
                                    val nick = callView.userInfo?.nick
                                    callView.binding.nickText.text = if (nick != null) nick else ""
                                    val context = callView.context
                                    if (context != null) {
                                        AutoEventFlusher.flush(context)
                                    }

                                    callView.post(ArgDispatchRunnable(callView, statusBarHeight, 6))
                                    // Any earlier dismiss timer on the view is cleared before a
                                    // new main-looper handler is stored. This leaves one pending
                                    // code-16 dismissal, which fires after displayDuration
                                    // milliseconds.
                                    val handler = callView.dismissHandler
                                    if (handler != null) {
                                        handler.removeCallbacksAndMessages(null)
                                    }

                                    val newHandler = Handler(Looper.getMainLooper())
                                    callView.dismissHandler = newHandler
                                    newHandler.postDelayed(
                                        DispatchRunnable3(callView, 16), callView.displayDuration
                                    )
                                    FirebaseStatisticManager.onFirebaseEvent("dialog_room_call_free_coupon_show")
                                    // After the show event is logged, the display is reported to
                                    // the server with the current uid, the auth ticket and a fixed
                                    // callPosition of 15.
                                    val baseParams = ParamsFactory.create()
                                    baseParams.put("uid", "" + ServiceLocator.get(IAuthCore::class.java).currentUid)
                                    baseParams.put("ticket", ServiceLocator.get(IAuthCore::class.java).ticket)
                                    baseParams.put("callPosition", "15")
                                    OkHttpManager.getInstance().getRequest(
                                        UriProvider.reportCallPopup(), baseParams, ReportCallPositionCallback()
                                    )
                                }
                            } else {
                                ScreenUtils.fragmentRef = null
                            }
                        }
                    }
                }
                return
            }

            16 -> {
                (target as FreeCouponRoomCallView).dismiss()
                return
            }

            17 -> {
                val runner = target as SerialRunner
                // Inside the lock, scheduled is cleared first so work can be scheduled again. The
                // action runs only when nothing is pending and the runner is not closed, and close
                // is called right after it.
                synchronized(runner.lock) {
                    runner.scheduled = false
                    if (runner.pendingCount == 0 && !runner.closed) {
                        runner.action.invoke()
                        runner.close()
                    }
                }
                return
            }

            18 -> {
                val view = target as GameRageProgressView
                if (view.isAttachedToWindow) {
                    // Only an attached view currently marked top is changed. Its queued
                    // hideRunnable is removed so it cannot fire afterwards, then the flag is
                    // cleared and refresh(true) is called.
                    if (view.isTop) {
                        view.removeCallbacks(view.hideRunnable)
                        view.isTop = false
                        view.refresh(true)
                    }
                }
                return
            }

            19 -> {
                GiftInviteSendCardView.resetCard(target as GiftInviteSendCardView)
                return
            }

            20 -> {
                val view = target as RemovableView
                val parent = view.parent
                // A view that is already detached has no ViewGroup parent and is left alone.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                return
            }

            21 -> {
                val selectFragment = target as GiftMenuSelectFragment
                // Pages hold eight items each, so the count is rounded up: 17 items give
                // ceil(2.125) = 3 pages, and 8 items give 1. A null adapter or null data counts as
                // 0, which hides the indicator and clears its page views.
                val dataSize = selectFragment.adapter?.data?.size ?: 0
                if (dataSize > 0) {
                    selectFragment.binding.pageIndicator.visibility = View.VISIBLE
                    selectFragment.binding.pageIndicator.setPageCount(ceil(dataSize / 8.0).toInt())
                    selectFragment.binding.pageIndicator.setSelectedPage(0)
                } else {
                    selectFragment.binding.pageIndicator.visibility = View.GONE
                    selectFragment.binding.pageIndicator.setPageCount(0)
                    selectFragment.binding.pageIndicator.removeAllViews()
                }
                return
            }

            22 -> {
                val menuView = target as GiftMenuView
                // showReported makes interaction_show fire once per view instance, and only while
                // the view is VISIBLE. A hidden view leaves the flag unset, so a later run can
                // still report.
                if (!menuView.showReported && menuView.visibility == View.VISIBLE) {
                    FirebaseStatisticManager.onFirebaseEvent("interaction_show")
                    menuView.showReported = true
                }
                return
            }

            23 -> {
                (target as Callback).invoke()
                return
            }

            24 -> {
                (target as HomeRoom?)?.roomState = 2
                return
            }

            25 -> {
                val textView = ((target as SourceHolder).source as HtmlTextBinding).textView
                // Nothing happens if the view is detached or has no context. Spanned text is
                // copied into a new SpannableStringBuilder and set as SPANNABLE so its spans are
                // kept, while plain text is set again as a String.
                if (textView.context != null && textView.isAttachedToWindow) {
                    val text = textView.text
                    if (text != null) {
                        if (text is Spanned) {
                            textView.setText(SpannableStringBuilder(text), TextView.BufferType.SPANNABLE)
                        } else {
                            textView.text = text.toString()
                        }
                    }
                }
                return
            }

            26 -> {
                val queue = target as ChatQueue
                // Inside the lock, the scheduled marker is cleared and the pending item is taken
                // and nulled before dispatch. Each pending item is therefore dispatched once by
                // this path, and a new one can be queued afterwards.
                synchronized(queue.lock) {
                    queue.scheduled = null
                    val pending = queue.pending
                    if (pending != null) {
                        queue.pending = null
                        queue.dispatch(pending)
                    }
                }
                return
            }

            27 -> {
                val view = target as InputMsgView
                // The service is looked up only when the view has a context, and the nullable cast
                // lets a missing service skip the keyboard request.
                var imm: InputMethodManager? = null
                if (view.context != null) {
                    imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                }

                if (imm != null) {
                    imm.showSoftInput(view.inputEdit, InputMethodManager.SHOW_FORCED)
                }
                return
            }

            28 -> {
                InputPanel.a(target as InputPanel)
                return
            }

            else -> {
                (target as JSInterface).webView.evaluateJavascript("onGooglePaySuccess()", JsCallback(0))
                return
            }
        }
    }
}
