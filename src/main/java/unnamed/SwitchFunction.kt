/*
 * Bundles many unrelated one-argument callbacks into a single Function1 class. The constructor
 * fixes `kind`, and each `invoke` runs only the branch for that kind, casting `p1` to the type
 * that branch expects. Several kinds share the same body (0 and 24, 2 and 17, 25 and 26), so
 * callers may use either number. Most branches compute and return at once. Kind 13 instead
 * schedules a delayed main-thread task that may attach a free-call popup to the current fragment,
 * record it in a per-day cache and report the display over HTTP. Kinds 21 and 22 run SQL on the
 * passed connection and close their statement in `finally`.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog
import com.caltevio.mobile.ui.home.dialog.FreeCallUserRecommendDialog
import com.caltevio.mobile.view.ReportCallPositionCallback
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.FreeCouponRoomCallRecordInfo
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import java.util.Calendar

// One function object per small lambda; `kind` selects which body runs.
class SwitchFunction(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The owner argument is discarded; only `kind` decides what `invoke` does.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Each branch casts `p1` with `as`, so an argument of the wrong type, or null where a non-null
     * type is cast, throws instead of returning.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Unwraps one level of wrapping: a ContextWrapper yields its base context, and any other
        // Context yields null. Kind 24 repeats this body.
        0 -> {
            val x = p1 as Context
            if (x is ContextWrapper) x.baseContext else null
        }

        1 -> {
            val x = p1 as SelectableItem
            x.value
        }

        2 -> {
            // The core may be absent, in which case the safe call skips the update and the branch
            // still returns Unit. Kind 17 does the same.
            val u1 = p1 as Boolean
            (ServiceLocator.getCore(IUserCore::class.java) as IUserCore?)?.setSafeMode(u1)
            Unit
        }

        3 -> {
            // Formats an entry as "key:value". A null key or value is printed as "null" through
            // the nullable toString, e.g. key 3 and value null give "3:null".
            val x = p1 as Map.Entry<*, *>
            x.key.toString() + ":" + x.value.toString()
        }

        4 -> {
            // Shows the throwable's localized message as a toast.
            val x = p1 as Throwable
            ToastUtils.showToast(0, x.localizedMessage)
            Unit
        }

        5 -> {
            // The cast is the only effect, so a matching Throwable is silently dropped.
            p1 as Throwable
            Unit
        }

        6 -> {
            NimUIKit.setSensitiveContentMaskDefaultSwitch(p1 as Boolean)
            Unit
        }

        7 -> {
            // A null contactId becomes an empty string, so the result is never null.
            val x = p1 as RecentContact
            x.contactId ?: ""
        }

        8 -> {
            // Either a missing contact or a missing contactId yields an empty string.
            val message = p1 as SendPaidMsgInfo
            message.contact?.contactId ?: ""
        }

        9 -> {
            val text = p1 as String
            LogUtil.d("DynamicView", text)
            Unit
        }

        10 -> {
            // The activity is only type-checked; the dialog is built without it.
            p1 as Activity
            EvaluateAppDialog()
        }

        11 -> {
            p1 as dt0
            PageCallbackHolder.Model()
        }

        12 -> {
            p1 as Activity
            // As in kind 10, the activity is only cast and a fresh dialog is returned.
            FreeCallUserRecommendDialog()
        }

        13 -> {
            // Acts only when this user is the stored target uid and allows free calls; any other
            // user returns Unit with nothing scheduled.
            val x = p1 as UserInfo
            if (x.uid == FragmentHolder.targetUid) {
                if (x.isFreeCall) {
                    val handler = Handler(Looper.getMainLooper())
                    // The new handler is stored in FragmentHolder before the task is posted, so
                    // the pending popup task can be reached from there.
                    FragmentHolder.handler = handler
                    // The delay is a random whole number of seconds from 10 to 15 inclusive, e.g.
                    // 12 gives a 12000 ms delay below.
                    val time = (10..15).random()
                    handler.postDelayed(
                        Runnable {
                            val info = x
                            // Every condition is re-checked when the delay ends, since call state,
                            // free-call count and the fragment may have changed during the wait.
                            if (!AvRoomDataManager.get().isAutoLink) {
                                if (!CallStateManager.getInstance().isCalling() &&
                                    !CallStateManager.getInstance().isInCall()
                                ) {
                                    val loginUserInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
                                    if (loginUserInfo != null && loginUserInfo.hasFreeCallCount() && info.isFreeCall) {
                                        // The popup needs a fragment that is still added and has a
                                        // view. When that fails, the stored reference is cleared,
                                        // but a non-ViewGroup root skips silently.
                                        val fragment = ScreenUtils.fragmentRef?.get() as Fragment?
                                        if (fragment != null && fragment.isAdded && fragment.view != null) {
                                            val viewGroup = fragment.view as? ViewGroup
                                            if (viewGroup != null) {
                                                // Records are keyed by day of year. For example,
                                                // stored records {day 40, uid "7"} and {day 41, uid
                                                // "9"} on day 41 leave only {41, "9"}.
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
                                                    // The pruned list is saved even when the popup is
                                                    // skipped, so entries from other days are dropped
                                                    // from the cache either way.
                                                    DemoCache.saveFreeCouponRoomCallRecordList(ArrayList(todayRecords))
                                                    LogUtil.d(
                                                        "FreeCouponRoomCallHelper \u5df2\u7ecf\u5b58\u5728\u8bb0\u5f55 " + info.uid
                                                    )
                                                    return@Runnable
                                                }

                                                // With the example above, uid 8 adds {41, "8"} and
                                                // proceeds to show the popup, while uid 9 returned
                                                // early.
                                                todayRecords.add(FreeCouponRoomCallRecordInfo(days, info.uid.toString()))
                                                DemoCache.saveFreeCouponRoomCallRecordList(ArrayList(todayRecords))
                                                val callView = FreeCouponRoomCallView(fragment.requireContext())
                                                callView.userInfo = info

                                                // Before attaching, any running animation is
                                                // cancelled and any existing parent is detached, so
                                                // the view is added to exactly one container.
                                                val animatorSet = callView.animatorSet
                                                if (animatorSet != null) {
                                                    animatorSet.cancel()
                                                }

                                                val parent = callView.parent as? ViewGroup
                                                if (parent != null) {
                                                    parent.removeView(callView)
                                                }

                                                val statusBarHeight = StatusBarUtil.getStatusBarHeight(callView.context)
                                                // Width is MATCH_PARENT (-1) and height WRAP_CONTENT
                                                // (-2), with a top margin equal to the status bar
                                                // height so the popup sits below it. The params type
                                                // matches the container.
                                                val marginLayoutParams: ViewGroup.MarginLayoutParams = if (viewGroup is FrameLayout) {
                                                    FrameLayout.LayoutParams(-1, -2).apply {
                                                        topMargin = statusBarHeight
                                                    }
                                                } else if (viewGroup is ConstraintLayout) {
                                                    ConstraintLayout.LayoutParams(-1, -2).apply {
                                                        topMargin = statusBarHeight
                                                        // Zero is the parent id, so the view is pinned to
                                                        // the parent's top, start and end.
                                                        topToTop = 0
                                                        startToStart = 0
                                                        endToEnd = 0
                                                    }
                                                } else {
                                                    ViewGroup.MarginLayoutParams(-1, -2).apply { topMargin = statusBarHeight }
                                                }

                                                // The view is added invisible; the runnable posted
                                                // below, which receives the status bar height, runs
                                                // after this layout pass.
                                                callView.visibility = View.INVISIBLE
                                                viewGroup.addView(callView, marginLayoutParams)
                                                // Action 0 is bound to the close button and action 1
                                                // to the call button.
                                                ViewUtils.setClickAction(
                                                    callView.binding.closeButton, OnClickAction(callView, 0)
                                                )
                                                ViewUtils.setClickAction(
                                                    callView.binding.callButton, OnClickAction(callView, 1)
                                                )
                                                // A missing avatar or nickname falls back to an
                                                // empty string, so neither the loader nor the text
                                                // view receives null.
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
                                                // Pending callbacks on the old dismiss handler are
                                                // removed first, so only one auto-dismiss timer, set
                                                // to displayDuration, remains.
                                                val handler = callView.dismissHandler
                                                if (handler != null) {
                                                    handler.removeCallbacksAndMessages(null)
                                                }

                                                val newHandler = Handler(Looper.getMainLooper())
                                                callView.dismissHandler = newHandler
                                                newHandler.postDelayed(
                                                    { callView.dismiss() }, callView.displayDuration
                                                )
                                                FirebaseStatisticManager.onFirebaseEvent("dialog_room_call_free_coupon_show")
                                                val baseParams = ParamsFactory.create()
                                                // The report sends the current uid, session ticket
                                                // and a fixed call position of "15" as query
                                                // parameters. The callback handles the response.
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
                        },
                        (time * 1000).toLong()
                    )
                }
            }
            Unit
        }

        14 -> {
            val x = p1 as GiftReceiveInfo
            // True only for a positive room id, e.g. 0 or -1 gives false.
            x.msRoomId > 0L
        }

        15 -> {
            // Builds a one-line description, e.g. id 3, name Rose and scene 1 give
            // "id=3,name=Rose,scene=1".
            val x = p1 as GiftInfo
            "id=" + x.giftId + ",name=" + x.giftName + ",scene=" + x.giftScene
        }

        16 -> {
            // A toast appears only for true; false does nothing.
            if (p1 as Boolean) {
                ToastUtils.showToast(0, AppResources.getString(R.string.success))
            }
            Unit
        }

        17 -> {
            val enabled = p1 as Boolean
            (ServiceLocator.getCore(IUserCore::class.java) as IUserCore?)
                ?.setSafeMode(enabled)
            Unit
        }

        18 -> {
            @Suppress("UNCHECKED_CAST")
            val list = p1 as List<Nothing>
            AvRoomDataManager.get()
                .updateNormalMicQueueMap(list)
            Unit
        }

        19 -> {
            val data = p1 as LanguageItem
            // Returns true only when the language code is exactly "fa", compared case-sensitively.
            data.languageCode == "fa"
        }

        20 -> {
            // As with the safe-mode kinds, an absent core makes this a no-op.
            val enabled = p1 as Boolean
            (ServiceLocator.getCore(IUserCore::class.java) as IUserCore?)
                ?.saveUser720State(enabled)
            Unit
        }

        21 -> {
            val connection = p1 as by4
            // Rows come back newest first by id, with the count capped by the one placeholder; 300
            // is passed with index 1.
            val _tmpStatement: dy4 =
                connection.y0(
                    "SELECT * FROM monitor_httpInformation order by id desc limit ?"
                )
            try {
                val _argIndex = 1
                _tmpStatement.a(_argIndex, 300L)

                val _columnIndexOfId: Int =
                    im2.e(_tmpStatement, "id")

                val _columnIndexOfUrl: Int =
                    im2.e(_tmpStatement, "url")

                val _columnIndexOfHost: Int =
                    im2.e(_tmpStatement, "host")

                val _columnIndexOfPath: Int =
                    im2.e(_tmpStatement, "path")

                val _columnIndexOfScheme: Int =
                    im2.e(_tmpStatement, "scheme")

                val _columnIndexOfProtocol: Int =
                    im2.e(_tmpStatement, "protocol")

                val _columnIndexOfMethod: Int =
                    im2.e(_tmpStatement, "method")

                val _columnIndexOfRequestHeaders: Int =
                    im2.e(_tmpStatement, "requestHeaders")

                val _columnIndexOfResponseHeaders: Int =
                    im2.e(_tmpStatement, "responseHeaders")

                val _columnIndexOfRequestBody: Int =
                    im2.e(_tmpStatement, "requestBody")

                val _columnIndexOfRequestContentType: Int =
                    im2.e(_tmpStatement, "requestContentType")

                val _columnIndexOfRequestContentLength: Int =
                    im2.e(_tmpStatement, "requestContentLength")

                val _columnIndexOfResponseBody: Int =
                    im2.e(_tmpStatement, "responseBody")

                val _columnIndexOfResponseContentType: Int =
                    im2.e(_tmpStatement, "responseContentType")

                val _columnIndexOfResponseContentLength: Int =
                    im2.e(_tmpStatement, "responseContentLength")

                val _columnIndexOfRequestDate: Int =
                    im2.e(_tmpStatement, "requestDate")

                val _columnIndexOfResponseDate: Int =
                    im2.e(_tmpStatement, "responseDate")

                val _columnIndexOfResponseTlsVersion: Int =
                    im2.e(_tmpStatement, "responseTlsVersion")

                val _columnIndexOfResponseCipherSuite: Int =
                    im2.e(_tmpStatement, "responseCipherSuite")

                val _columnIndexOfResponseCode: Int =
                    im2.e(_tmpStatement, "responseCode")

                val _columnIndexOfResponseMessage: Int =
                    im2.e(_tmpStatement, "responseMessage")

                val _columnIndexOfError: Int =
                    im2.e(_tmpStatement, "error")

                // One object is built per row, in query order, and every listed column is copied
                // into it.
                val _result: MutableList<qf2> = ArrayList<qf2>()
                while (_tmpStatement.w0()) {
                    val _item: qf2
                    _item = qf2()
                    val _tmpId: Long
                    _tmpId = _tmpStatement.getLong(_columnIndexOfId)
                    _item.a = _tmpId

                    val _tmpUrl: String
                    _tmpUrl = _tmpStatement.k0(_columnIndexOfUrl)
                    _item.v(_tmpUrl)

                    val _tmpHost: String
                    _tmpHost = _tmpStatement.k0(_columnIndexOfHost)
                    _item.j(_tmpHost)

                    val _tmpPath: String
                    _tmpPath = _tmpStatement.k0(_columnIndexOfPath)
                    _item.l(_tmpPath)

                    val _tmpScheme: String
                    _tmpScheme = _tmpStatement.k0(_columnIndexOfScheme)
                    _item.u(_tmpScheme)

                    val _tmpProtocol: String
                    _tmpProtocol = _tmpStatement.k0(_columnIndexOfProtocol)
                    _item.m(_tmpProtocol)

                    val _tmpMethod: String
                    _tmpMethod = _tmpStatement.k0(_columnIndexOfMethod)
                    _item.k(_tmpMethod)

                    val _tmp: String
                    _tmp = _tmpStatement.k0(_columnIndexOfRequestHeaders)
                    val _tmpRequestHeaders = il5.n(_tmp)
                    _item.h = _tmpRequestHeaders

                    val _tmp_1: String
                    _tmp_1 = _tmpStatement.k0(_columnIndexOfResponseHeaders)
                    val _tmpResponseHeaders = il5.n(_tmp_1)
                    _item.i = _tmpResponseHeaders

                    val _tmpRequestBody: String
                    _tmpRequestBody = _tmpStatement.k0(_columnIndexOfRequestBody)
                    _item.n(_tmpRequestBody)

                    val _tmpRequestContentType: String
                    _tmpRequestContentType = _tmpStatement.k0(_columnIndexOfRequestContentType)
                    _item.o(_tmpRequestContentType)

                    val _tmpRequestContentLength: Long
                    _tmpRequestContentLength = _tmpStatement.getLong(_columnIndexOfRequestContentLength)
                    _item.l = _tmpRequestContentLength

                    val _tmpResponseBody: String
                    _tmpResponseBody = _tmpStatement.k0(_columnIndexOfResponseBody)
                    _item.p(_tmpResponseBody)

                    val _tmpResponseContentType: String
                    _tmpResponseContentType = _tmpStatement.k0(_columnIndexOfResponseContentType)
                    _item.r(_tmpResponseContentType)

                    val _tmpResponseContentLength: Long
                    _tmpResponseContentLength = _tmpStatement.getLong(_columnIndexOfResponseContentLength)
                    _item.o = _tmpResponseContentLength

                    val _tmpRequestDate: Long
                    _tmpRequestDate = _tmpStatement.getLong(_columnIndexOfRequestDate)
                    _item.p = _tmpRequestDate

                    val _tmpResponseDate: Long
                    _tmpResponseDate = _tmpStatement.getLong(_columnIndexOfResponseDate)
                    _item.q = _tmpResponseDate

                    val _tmpResponseTlsVersion: String
                    _tmpResponseTlsVersion = _tmpStatement.k0(_columnIndexOfResponseTlsVersion)
                    _item.t(_tmpResponseTlsVersion)

                    val _tmpResponseCipherSuite: String
                    _tmpResponseCipherSuite = _tmpStatement.k0(_columnIndexOfResponseCipherSuite)
                    _item.q(_tmpResponseCipherSuite)

                    val _tmpResponseCode: Int
                    val _tmp_2: Long
                    _tmp_2 = _tmpStatement.getLong(_columnIndexOfResponseCode)
                    // The stored long is narrowed with toInt, so values outside the Int range wrap
                    // around.
                    _tmpResponseCode = _tmp_2.toInt()
                    _item.t = _tmpResponseCode

                    val _tmpResponseMessage: String
                    _tmpResponseMessage = _tmpStatement.k0(_columnIndexOfResponseMessage)
                    _item.s(_tmpResponseMessage)

                    val _tmpError: String?
                    if (_tmpStatement.isNull(_columnIndexOfError)) {
                        _tmpError = null
                    } else {
                        _tmpError = _tmpStatement.k0(_columnIndexOfError)
                    }
                    _item.v = _tmpError

                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed even when reading a row throws, and any exception still
                // propagates to the caller.
                _tmpStatement.close()
            }
        }

        22 -> {
            val connection = p1 as by4
            val _tmpStatement: dy4 =
                connection.y0("DELETE FROM monitor_httpInformation")
            try {
                _tmpStatement.w0()
            } finally {
                _tmpStatement.close()
            }
            Unit
        }

        23 -> {
            val x = p1 as dt0
            // The argument is passed through n92.k and the result wrapped in hq3.
            hq3(n92.k(x))
        }

        24 -> {
            val x = p1 as Context
            if (x is ContextWrapper) x.baseContext else null
        }

        25 -> {
            val backEntry = p1 as br3
            // Returns `c` only when its `g.a` equals `b_3.b`; otherwise, or when `c` is null, the
            // result is null. Kind 26 is identical.
            backEntry.c
                ?.takeIf { it.g.a == backEntry.b_3.b }
        }

        26 -> {
            val backEntry = p1 as br3
            backEntry.c
                ?.takeIf { it.g.a == backEntry.b_3.b }
        }

        27 -> {
            val backEntry = p1 as br3
            // Returns `b_3.b` of the entry directly.
            backEntry.b_3.b
        }

        28 -> {
            p1 as dt0
            // The argument is only type-checked; a new tq3 is returned.
            tq3()
        }

        else -> {
            // Every kind without its own branch lands here, including negative numbers and numbers
            // above 28, so a non-br3 argument throws.
            val x = p1 as br3
            x.c
        }
    }
}
