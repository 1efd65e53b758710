/*
 * Serves many callback interfaces from one class, and most methods cast target to the single type
 * they work on, so a holder must only be wired to callbacks of the object it was built with. The
 * QuirkSource constructor fixes selector 5 with the torch quirk as target, the no-argument one
 * fixes selector 15 with no target, and the two-argument one takes both from the caller. selector
 * is read only in executeOperations, commitOperations, onFail and onSuccess. The
 * SmartRefreshLayout methods build on one another: setRefreshState and finishTwoLevel fall back on
 * createOffsetAnimator or moveRefreshContent to reach offset 0, and moveRefreshContent derives
 * header, footer and content placement from one offset.
 */
package unnamed
// The ActivityCallbackHolder grab-bag as it came, kept here unchanged; this file stays out of the build: CameraX's
// torch quirk, SmartRefreshLayout's internals, the billing proxy's result, the Google sign-in of the settings, the
// video room and virtual call screens' cases, and UserInfoStyleBActivity's, another version of the user page that
// the tree does not hold. The user page's case (selector 6) is built in ActivityCallbackHolder.kt, on the page's views.

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.Task
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.ait.AitBlock
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.message.MessageAdapter
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.caltevio.mobile.room.avroom.fragment.video.call.one.VideoCallOneMasterRoomFragment
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.room.call.VirtualVideoCallActivity
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicListFragment
import com.caltevio.mobile.ui.match.dialog.MatchDialog
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity
import com.caltevio.mobile.ui.me.user.activity.ActivityListenerTask
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoStyleBActivity
import com.caltevio.mobile.ui.me.user.fragment.UserInfoFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.ChatRoomMessage
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.UserInfoCallBack
import com.pelridor.xchat_core.user.VersionsCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager

import kotlin.text.Regex

class ActivityCallbackHolder : ChatRoomListener, RoomActionListener, UserInfoCallBack, OperationsExecutor,
    PermissionCallback, CameraSession2, ChatInputCallbacks, BillingResultListener {

    // Picks which of the shared callback behaviours applies to the target.
    val selector: Int
    /**
     * Set once by a constructor. Under the QuirkSource constructor it may be null, which
     * shouldUseTorchMode reads as no torch.
     */
    var target: Any?

    constructor(quirkSource: QuirkSource) {
        selector = 5
        // The quirk is looked up once here; shouldUseTorchMode reads it later from target.
        target = quirkSource.get(TorchFlashRequiredFor3aUpdateQuirk::class.java) as TorchFlashRequiredFor3aUpdateQuirk?
    }

    constructor(target: Any?, selector: Int) {
        this.selector = selector
        this.target = target
    }

    constructor() {
        selector = 15
        target = null
    }

    /**
     * Returns true if the gift selector or any one of the input, menu, effect, top or bottom
     * panels is showing. It returns false only when all six are hidden.
     */
    override fun hasActiveState(): Boolean {
        val fragment = target as VideoRoomSlaveDetailFragment
        if (!fragment.binding.giftSelector.isShowing()) {
            val binding = fragment.binding
            if (!binding.inputPanel.isShowing && !binding.menuPanel.isShowing && !binding.effectPanel.isShowing && !binding.topPanel.isShowing && !binding.bottomPanel.isShowing) {
                return false
            }
        }
        return true
    }

    /**
     * Sets the not-clear-screen flag; onClearFinished sets it back to false.
     */
    override fun onRecoveryStart() {
        AvRoomDataManager.get().setNotClearScreen(true)
        LogUtil.d("RelativeRootView", "onRecovery")
    }

    /**
     * A barrage message is refused with a toast if an @ mention is present; otherwise it only
     * opens a confirm dialog about leaving to recharge, and the text is not sent. A plain message
     * is checked for length and sensitive words, built into a ChatRoomMessage, added to the
     * activity's chat and to secondMessageAdapter, and then the input is cleared. The @ selector
     * is hidden at the end on every path except the barrage-with-mention return.
     */
    override fun sendChatMessage(text: String, isBarrage: Boolean) {
        val activity = target as VirtualVideoCallActivity
        val aitSelector = activity.aitSelector
        var info: UserInfo? = null
        val firstAitMember: AitBlock?
        firstAitMember = if (aitSelector != null) aitSelector.aitManager.firstAitMember else null
        if (isBarrage) {
            if (firstAitMember != null) {
                ToastUtils.showToast(0, activity.getString(R.string.barrage_not_support_ait_msg))
                return
            }
            val dialogManager = activity.dialogManager
            val tip = activity.getString(R.string.leave_room_to_recharge)
            val confirmText = activity.getString(R.string.to_recharge)
            val cancelText = activity.getString(R.string.next_time)
            val listener = DialogClickHandler(activity, 12, 7)
            // The title is empty, and the cancelable flag comes from the dialog manager itself.
            dialogManager.showConfirmDialog("", tip, confirmText, cancelText, dialogManager.cancelable, listener)
        } else {
            val mvpPresenter = activity.mvpPresenter
            val roomId = activity.roomId
            run l1@{
                // More than 500 characters drops the message with a toast showing the length and
                // 500, for example 501 and 500; exactly 500 still passes. The input box is cleared
                // in both cases, because that step sits after the run block.
                if (text.length > 500L) {
                    val mvpView = mvpPresenter.mvpView
                    val view = mvpView as MvpView
                    ToastUtils.showToast(0, mvpPresenter.getString(R.string.text_more_than_max, text.length, 500))
                } else {
                    val coreMap = CacheHolder.coreMap
                    val sensitiveWordData = (ServiceLocator.getInstance(VersionsCore::class.java)).sensitiveWordData
                    if (StringFormatUtils.isNotEmpty(sensitiveWordData)) {
                        // Regex.matches needs the whole text to match. A sensitive word inside
                        // longer text is blocked only if the pattern itself allows text around it.
                        if (Regex(sensitiveWordData).matches(text)) {
                            val mvpView = mvpPresenter.mvpView
                            val view = mvpView as MvpView
                            ToastUtils.showToastRes(R.string.sensitive_word_data, 0)
                            return@l1
                        }
                    }
                    // The route tag sendTextReport is set on every plain message before the
                    // mention and sender details are added.
                    val roomIdText = roomId.toString()
                    val message = ChatRoomMessage(roomIdText, text)
                    message.setRoute("sendTextReport")
                    // The mention's account, index and nick are attached only while the first @
                    // block is still whole in the text, as isIncompleteness reports.
                    if (firstAitMember != null && !firstAitMember.isIncompleteness(text)) {
                        message.setAitAccount(firstAitMember.account)
                        message.setAitIndex(firstAitMember.matchIndex)
                        message.setAitNick(firstAitMember.text)
                    }
                    val core = ServiceLocator.getInstance(IUserCore::class.java)
                    if (core != null) {
                        info = core.cacheLoginUserInfo
                    }
                    // Sender account and nick are attached only when the cached login user exists.
                    if (info != null) {
                        val member = IMChatRoomMember()
                        member.setAccount(info.uid.toString())
                        member.setNick(info.nick)
                        message.setImChatRoomMember(member)
                    }
                    // Both additions go through the presenter's view cast to
                    // VirtualVideoCallActivity, and each is skipped when that view is null.
                    val chatView = mvpPresenter.mvpView as MvpView?
                    if (chatView != null) {
                        (chatView as VirtualVideoCallActivity).addChatMessage(message)
                    }
                    val listView = mvpPresenter.mvpView as MvpView?
                    if (listView != null) {
                        val adapter: MessageAdapter? = (listView as VirtualVideoCallActivity).secondMessageAdapter
                        if (adapter != null) {
                            adapter.addData(java.util.Collections.singletonList(message))
                        }
                    }
                }
            }
            val inputBinding = activity.binding
            if (inputBinding != null) {
                val inputView: InputMsgView? = inputBinding.inputMsgView
                if (inputView != null) {
                    inputView.setInputText("")
                }
            }
        }
        val latestSelector = activity.aitSelector
        latestSelector?.hide()
    }

    /**
     * Closing the input also hides the @ selector, as the end of sendChatMessage does.
     */
    override fun onInputDismissed() {
        val aitSelector = (target as VirtualVideoCallActivity).aitSelector
        aitSelector?.hide()
    }

    /**
     * Returns what the layout's g() gives for this offset, passing 0 and the layout's z and f
     * along. setRefreshState and finishTwoLevel call it with 0.
     */
    fun createOffsetAnimator(offset: Int): ValueAnimator {
        val layout = target as SmartRefreshLayout
        return layout.g(offset, 0, layout.z, layout.f)
    }

    /**
     * Selector 8 and every other selector show the same camera/audio permission toast.
     */
    override fun executeOperations(permissions: ArrayList<Any>, doNotAskAgain: Boolean) {
        when (selector) {
            8 -> {
                ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
                return
            }
            else -> {
                ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
                return
            }
        }
    }

    /**
     * Acts only while j1 is TwoLevel. It sets TwoLevelFinish through i1; then, if b is already 0,
     * it moves the content to 0 directly and passes None to n(). Otherwise it builds the animator
     * toward 0 with duration e.
     */
    fun finishTwoLevel() {
        val layout = target as SmartRefreshLayout
        if (layout.j1 == RefreshState.TwoLevel) {
            layout.i1.setRefreshState(RefreshState.TwoLevelFinish)
            if (layout.b == 0) {
                moveRefreshContent(0, false)
                layout.n(RefreshState.None)
                return
            }
            createOffsetAnimator(0).setDuration(layout.e.toLong())
        }
    }

    /**
     * Stores offset in b and updates everything that depends on it, in this order: the refresh
     * state while dragging, the content position, the footer's translation, redraws, then the
     * header and the footer. The header part runs for offsets of 0 or more, or when leaving
     * positive values. The footer part runs for offsets of 0 or less, or when leaving negative
     * values. Offset 0 therefore reaches both.
     */
    fun moveRefreshContent(offset: Int, dragging: Boolean) {
        val layout = target as SmartRefreshLayout
        val footerRate = layout.b1
        val headerRate = layout.a1
        val kernel = layout.i1
        // An unchanged offset returns at once unless the header or footer supports horizontal
        // drag. In that case the onHorizontalDrag calls below still run even though onMoving is
        // skipped.
        if (layout.b == offset) {
            val header = layout.d1
            if (header == null || !(header as SmartRefreshLayoutComponent).supportsHorizontalDrag()) {
                val footer = layout.e1
                if (footer == null || !(footer as SmartRefreshLayoutComponent).supportsHorizontalDrag()) {
                    return
                }
            }
        }
        val oldOffset = layout.b
        layout.b = offset
        if (dragging) {
            val viceState = layout.k1
            if (viceState.isDragging || viceState.isOpening) {
                // A rate under 10 is a multiple of k0; 10 or more is used as an absolute value.
                // With headerRate 1.5 and k0 200 the limit is 300, so offset 301 sets
                // ReleaseToRefresh unless j1 is ReleaseToTwoLevel. The footer uses U0 the same way
                // against the negated offset, and none of the footer states are set while T holds.
                // Offset 0 sets no state.
                if (offset > (if (headerRate < 10.0f) layout.k0 * headerRate else headerRate)) {
                    if (layout.j1 != RefreshState.ReleaseToTwoLevel) {
                        kernel.setRefreshState(RefreshState.ReleaseToRefresh)
                    }
                } else if (-offset > (if (footerRate < 10.0f) layout.U0 * footerRate else footerRate) && !layout.T) {
                    kernel.setRefreshState(RefreshState.ReleaseToLoad)
                } else if (offset < 0 && !layout.T) {
                    kernel.setRefreshState(RefreshState.PullUpToLoad)
                } else if (offset > 0) {
                    kernel.setRefreshState(RefreshState.PullDownToRefresh)
                }
            }
        }
        val content = layout.f1
        val translateStyle = LoadMode.translate
        var minWidth = 1
        if (content != null) {
            var contentOffset: Int
            var moved: Int
            // For offset 0 or more, the content follows the offset only when l(F, d1) holds.
            // Coming back from a negative offset moves the content to 0. Otherwise moved stays 0.
            if (offset >= 0) {
                if (layout.l(layout.F, layout.d1)) {
                    contentOffset = offset
                    moved = 1
                } else if (oldOffset < 0) {
                    moved = 1
                    contentOffset = 0
                } else {
                    contentOffset = 0
                    moved = 0
                }
            } else {
                contentOffset = 0
                moved = 0
            }
            // Runs after the block above, so at offset 0 both blocks run. The footer's check can
            // then set moved, with contentOffset 0 either way.
            if (offset <= 0) {
                if (layout.l(layout.G, layout.e1)) {
                    contentOffset = offset
                    moved = 1
                } else if (oldOffset > 0) {
                    moved = 1
                    contentOffset = 0
                }
            }
            // moveContent runs only when one of the blocks marked a move, and s and t are passed
            // along.
            if (moved != 0) {
                layout.f1.moveContent(contentOffset, layout.s, layout.t)
                // With T, U and H all set, a translate-style footer and k(C) passing, the footer
                // follows the content but is clamped at 0. For example, -120 gives 0 and 80 gives
                // 80.
                if (layout.T && layout.U && layout.H) {
                    val footer = layout.e1
                    if (footer != null && (footer as SmartRefreshLayoutComponent).spinnerStyle == translateStyle && layout.k(layout.C)) {
                        (layout.e1 as SmartRefreshLayoutComponent).view.translationY = Math.max(0, contentOffset).toFloat()
                    }
                }
                val headerBehind = layout.D
                val behindStyle = LoadMode.fixedBehind
                val headerComponent = layout.d1
                val headerNeedsDraw: Int
                // The header needs a redraw when D is set and it uses fixedBehind, or when m1 is
                // nonzero. The footer follows the same rule with E and n1. invalidate() runs only
                // when the offset is on that side or has just left it.
                if ((!headerBehind || headerComponent == null || headerComponent.spinnerStyle != behindStyle) && layout.m1 == 0) {
                    headerNeedsDraw = 0
                } else {
                    headerNeedsDraw = 1
                }
                val footerComponent = layout.e1
                val footerNeedsDraw: Int
                if ((!layout.E || footerComponent == null || (footerComponent as SmartRefreshLayoutComponent).spinnerStyle != behindStyle) && layout.n1 == 0) {
                    footerNeedsDraw = 0
                } else {
                    footerNeedsDraw = 1
                }
                if (headerNeedsDraw != 0 && (contentOffset >= 0 || oldOffset > 0) || footerNeedsDraw != 0 && (contentOffset <= 0 || oldOffset < 0)) {
                    layout.invalidate()
                }
            }
        }
        if ((offset >= 0 || oldOffset > 0) && layout.d1 != null) {
            val headerOffset = Math.max(offset, 0)
            val headerHeight = layout.k0
            val maxRate = layout.Y0
            // maxDrag and percent use the same rate rule. Y0 of 2.5 with k0 200 gives maxDrag 500.
            // headerRate 1.5 gives a divisor of 300, so offset 150 reports percent 0.5.
            val maxDrag = (if (maxRate < 10.0f) maxRate * headerHeight else maxRate).toInt()
            val percent = headerOffset * 1.0f / (if (headerRate < 10.0f) headerRate * headerHeight else headerRate)
            // Header updates run when k(B) passes, or in RefreshFinish when not dragging. onMoving
            // is sent only if b really changed.
            if (layout.k(layout.B) || layout.j1 == RefreshState.RefreshFinish && !dragging) {
                if (oldOffset != layout.b) {
                    val spinnerStyle = layout.d1.spinnerStyle
                    val refreshHeader = layout.d1
                    // A translate-style header is shifted by b. A scale-style header is remeasured
                    // to b minus its vertical margins, never below 0, and laid out from topMargin
                    // plus W0. Params that are not margin params fall back to
                    // SmartRefreshLayout.v1.
                    if (spinnerStyle == translateStyle) {
                        refreshHeader.view.translationY = layout.b.toFloat()
                        if (layout.m1 != 0 && layout.g1 != null && !layout.l(layout.F, layout.d1)) {
                            layout.invalidate()
                        }
                    } else if (refreshHeader.spinnerStyle.scale) {
                        val view = layout.d1.view
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            params = layoutParams
                        } else {
                            params = SmartRefreshLayout.v1
                        }
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(Math.max(layout.b - params.bottomMargin - params.topMargin,
                                0), 1073741824))
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + layout.W0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    layout.d1.onMoving(headerOffset, headerHeight, maxDrag, percent, dragging)
                }
                if (dragging && (layout.d1 as SmartRefreshLayoutComponent).supportsHorizontalDrag()) {
                    val dragX = layout.j.toInt()
                    val width = layout.width
                    // A width of 0 is divided as 1, so dragPercent stays finite.
                    val dragPercent = layout.j / (if (width == 0) 1 else width)
                    (layout.d1 as SmartRefreshLayoutComponent).onHorizontalDrag(dragX, dragPercent, width)
                }
            }
        }
        if ((offset <= 0 || oldOffset < 0) && layout.e1 != null) {
            // The footer offset is the size of a negative offset: -80 gives 80, and any positive
            // offset gives 0.
            val footerOffset = -Math.min(offset, 0)
            val footerHeight = layout.U0
            val maxRate = layout.Z0
            val maxDrag = (if (maxRate < 10.0f) maxRate * footerHeight else maxRate).toInt()
            // Same rule as the header: footerRate 2 with U0 100 gives a divisor of 200, so
            // footerOffset 50 reports 0.25.
            val percent = footerOffset * 1.0f / (if (footerRate < 10.0f) footerRate * footerHeight else footerRate)
            // Footer updates run when k(C) passes, or in LoadFinish when not dragging, and
            // onMoving only after a real change of b.
            if (layout.k(layout.C) || layout.j1 == RefreshState.LoadFinish && !dragging) {
                if (oldOffset != layout.b) {
                    val spinnerStyle = (layout.e1 as SmartRefreshLayoutComponent).spinnerStyle
                    val refreshFooter = layout.e1
                    // A translate-style footer is shifted by b, which is negative here, and
                    // redraws only under the n1, g1 and l(G, e1) conditions.
                    if (spinnerStyle == translateStyle) {
                        (refreshFooter as SmartRefreshLayoutComponent).view.translationY = layout.b.toFloat()
                        if (layout.n1 != 0 && layout.g1 != null && !layout.l(layout.G, layout.e1)) {
                            layout.invalidate()
                        }
                    } else if ((refreshFooter as SmartRefreshLayoutComponent).spinnerStyle.scale) {
                        val view = (layout.e1 as SmartRefreshLayoutComponent).view
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            params = layoutParams
                        } else {
                            params = SmartRefreshLayout.v1
                        }
                        view.measure(View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(Math.max(-layout.b - params.bottomMargin - params.topMargin,
                                0), 1073741824))
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // A scale-style footer's bottom sits at measuredHeight plus topMargin
                        // minus X0. Its height is -b less the margins, so it grows upward as the
                        // offset becomes more negative.
                        val bottom = layout.measuredHeight + topMargin - layout.X0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (layout.e1 as SmartRefreshLayoutComponent).onMoving(footerOffset, footerHeight, maxDrag, percent, dragging)
                }
                if (dragging && (layout.e1 as SmartRefreshLayoutComponent).supportsHorizontalDrag()) {
                    val dragX = layout.j.toInt()
                    val width = layout.width
                    // A width of 0 divides by minWidth instead, matching the header's divide-by-1.
                    val dragPercent = layout.j / (if (width != 0) width else minWidth)
                    (layout.e1 as SmartRefreshLayoutComponent).onHorizontalDrag(dragX, dragPercent, width)
                }
            }
        }
    }

    /**
     * Does nothing without a current room. If the attention view shows the room as followed, it
     * unfollows. Otherwise it logs room_click_follow and follows, reading the current room again
     * just before the call and stopping if it is now gone.
     */
    fun toggleFollowRoom() {
        val fragment = target as VideoRoomDetailFragment
        (fragment.mvpPresenter as VideoRoomPresenter).model
        val info = RoomApiClient.getCurrentRoom()
        if (info != null) {
            if (fragment.getAttentionView().attentionState) {
                val mvpPresenter = fragment.mvpPresenter as VideoRoomPresenter
                val roomId = info.roomId
                mvpPresenter.model.unfollowRoom(roomId, RoomInfoCallback(mvpPresenter, 1))
                return
            }
            FirebaseStatisticManager.onFirebaseEvent("room_click_follow")
            val mvpPresenter: RoomPresenter = fragment.mvpPresenter as VideoRoomPresenter
            val model = mvpPresenter.model
            val currentRoom = RoomApiClient.getCurrentRoom()
            if (currentRoom != null) {
                model.followRoom(currentRoom.roomId, PresenterCallback(1, mvpPresenter, currentRoom))
                return
            }
        }
    }

    /**
     * Selector 8, on grant, reports 0 to the match dialog's onResult, dismisses the dialog and
     * cancels its job if there is one. Other selectors treat target as a BaseBindingHolder: they
     * disable both buttons, cancel the countdown and show call_accepting before running onAccept.
     * A denial shows the permission toast for every selector.
     */
    override fun commitOperations(permissions: ArrayList<Any>, allGranted: Boolean) {
        when (selector) {
            8 -> {
                if (allGranted) {
                    val dialog = target as MatchDialog
                    dialog.onResult.invoke(0)
                    dialog.dismiss()
                    val job = dialog.job
                    job?.cancel(null)
                } else {
                    ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
                }
                return
            }
            else -> {
                val holder = target as BaseBindingHolder
                if (allGranted) {
                    BaseBindingHolder.getBinding(holder).acceptButton.isEnabled = false
                    BaseBindingHolder.getBinding(holder).rejectButton.isEnabled = false
                    val countDownTimer: CountDownTimer? = holder.countDownTimer
                    countDownTimer?.cancel()
                    BaseBindingHolder.getBinding(holder).statusText.text = ViewUtils.getString(R.string.call_accepting)
                    val onAccept = holder.onAccept
                    onAccept?.invoke()
                } else {
                    ToastUtils.showToast(0, ViewUtils.getString(R.string.grand_camera_audio_permission))
                }
                return
            }
        }
    }

    /**
     * Only position 0 gets a view, a blank View on the host view's context; every other position
     * gets null.
     */
    fun createPlaceholderView(position: Int): View? {
        if (position == 0) {
            return View((target as PlaceholderHolder).host.view.context)
        }
        return null
    }

    /**
     * roomModeApplied makes this a one-time step: later calls for position 0 leave roomModeEnabled
     * as it is.
     */
    fun enableRoomMode(position: Int) {
        if (position == 0) {
            val holder = target as PlaceholderHolder
            if (!holder.roomModeApplied) {
                holder.host.roomModeEnabled = true
                holder.roomModeApplied = true
            }
        }
    }

    /**
     * Does nothing when the task has no result. Otherwise it puts the account name in
     * googleNameText and asks IAuthCore to bind the account with its id token and id. The cached
     * login uid is passed as text, so a missing login user passes the string "null".
     */
    override fun onGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        val activity = target as SettingActivity
        if (task.result == null) {
            return
        }
        val result = task.result as GoogleSignInAccount
        val properties = SettingActivity.properties
        activity.binding.googleNameText.visibility = 4
        activity.binding.googleNameText.text = result.displayName
        val coreMap = CacheHolder.coreMap
        val core = ServiceLocator.getInstance(IAuthCore::class.java)
        val idToken = result.idToken
        val id = result.id
        val cacheLoginUserInfo = (ServiceLocator.getInstance(IUserCore::class.java)).cacheLoginUserInfo
        core.thirdBind(idToken, id, "1",
            (if (cacheLoginUserInfo != null) cacheLoginUserInfo.uid else null).toString(), "1",
            result.displayName)
    }

    /**
     * Passes the current room's uid to handleOwnerClick; with no current room, nothing happens.
     */
    fun kickRoomOwner() {
        val fragment = target as VideoRoomDetailFragment
        (fragment.mvpPresenter as VideoRoomPresenter).model
        val info = RoomApiClient.getCurrentRoom() ?: return
        fragment.handleOwnerClick(info.uid)
    }

    /**
     * Runs only while the fragment is added. It starts the timer, shows the call panel and adds a
     * ChatRoomTip message with start_counting straight through IMNetEaseManager. A callPosition of
     * 16 also logs missed_call_recommend_call_connected.
     */
    fun refreshCallStatus() {
        val fragment = target as VideoCallOneMasterRoomFragment
        if (fragment.isAdded) {
            fragment.viewBinding.timerView.start()
            fragment.viewBinding.callPanel.show()
            val message = ChatRoomMessage()
            message.setRoute("ChatRoomTip")
            message.setContent(fragment.getString(R.string.start_counting))
            IMNetEaseManager.get().addMessagesImmediately(message)
            if (fragment.callPosition == 16) {
                FirebaseStatisticManager.onFirebaseEvent("missed_call_recommend_call_connected", Bundle())
            }
        }
    }

    /**
     * Passes state to n() when j1 and the enable checks allow it; otherwise it keeps the state
     * with setViceState. Pull-down, release-to-refresh, two-level and refresh-released states need
     * j1 not opening and k(B). PullUpToLoad and ReleaseToLoad need k(C), j1 neither opening nor
     * finishing, and not all of T, H and U. Refreshing and Loading use their own setters, and any
     * other state goes straight to n().
     */
    fun setRefreshState(state: RefreshState) {
        val layout = target as SmartRefreshLayout
        val followNoMore = layout.H
        val refreshEnabled = layout.B
        when (state) {
            // If b is 0 and j1 is not None yet, the state is set to None directly. If b is
            // nonzero, only the animator toward 0 is created.
            RefreshState.None -> {
                val current = layout.j1
                val none = RefreshState.None
                if (current != none && layout.b == 0) {
                    layout.n(none)
                } else if (layout.b != 0) {
                    createOffsetAnimator(0)
                }
            }
            RefreshState.PullDownToRefresh -> {
                if (!layout.j1.isOpening && layout.k(refreshEnabled)) {
                    layout.n(RefreshState.PullDownToRefresh)
                } else {
                    layout.setViceState(RefreshState.PullDownToRefresh)
                }
            }
            RefreshState.PullUpToLoad -> {
                if (layout.k(layout.C)) {
                    val current = layout.j1
                    if (!current.isOpening && !current.isFinishing && (!layout.T || !followNoMore || !layout.U)) {
                        layout.n(RefreshState.PullUpToLoad)
                    } else {
                        layout.setViceState(RefreshState.PullUpToLoad)
                    }
                } else {
                    layout.setViceState(RefreshState.PullUpToLoad)
                }
            }
            RefreshState.PullDownCanceled -> {
                if (!layout.j1.isOpening && layout.k(refreshEnabled)) {
                    layout.n(RefreshState.PullDownCanceled)
                    // After a cancel is applied, the recursive None call either resets the state
                    // when b is 0 or builds the animator back to 0. PullUpCanceled below works the
                    // same way.
                    setRefreshState(RefreshState.None)
                } else {
                    layout.setViceState(RefreshState.PullDownCanceled)
                }
            }
            RefreshState.PullUpCanceled -> {
                // Unlike PullUpToLoad, this check does not look at whether j1 is finishing.
                if (layout.k(layout.C) && !layout.j1.isOpening && (!layout.T || !followNoMore || !layout.U)) {
                    layout.n(RefreshState.PullUpCanceled)
                    setRefreshState(RefreshState.None)
                } else {
                    layout.setViceState(RefreshState.PullUpCanceled)
                }
            }
            RefreshState.ReleaseToRefresh -> {
                if (!layout.j1.isOpening && layout.k(refreshEnabled)) {
                    layout.n(RefreshState.ReleaseToRefresh)
                } else {
                    layout.setViceState(RefreshState.ReleaseToRefresh)
                }
            }
            RefreshState.ReleaseToLoad -> {
                if (layout.k(layout.C)) {
                    val current = layout.j1
                    if (!current.isOpening && !current.isFinishing && (!layout.T || !followNoMore || !layout.U)) {
                        layout.n(RefreshState.ReleaseToLoad)
                    } else {
                        layout.setViceState(RefreshState.ReleaseToLoad)
                    }
                } else {
                    layout.setViceState(RefreshState.ReleaseToLoad)
                }
            }
            RefreshState.ReleaseToTwoLevel -> {
                if (!layout.j1.isOpening && layout.k(refreshEnabled)) {
                    layout.n(RefreshState.ReleaseToTwoLevel)
                } else {
                    layout.setViceState(RefreshState.ReleaseToTwoLevel)
                }
            }
            RefreshState.RefreshReleased -> {
                if (!layout.j1.isOpening && layout.k(refreshEnabled)) {
                    layout.n(RefreshState.RefreshReleased)
                } else {
                    layout.setViceState(RefreshState.RefreshReleased)
                }
            }
            RefreshState.LoadReleased -> {
                if (!layout.j1.isOpening && layout.k(layout.C)) {
                    layout.n(RefreshState.LoadReleased)
                } else {
                    layout.setViceState(RefreshState.LoadReleased)
                }
            }
            RefreshState.Refreshing -> layout.setStateRefreshing(true)
            RefreshState.Loading -> layout.setStateLoading(true)
            else -> layout.n(state)
        }
    }

    fun shouldUseTorchMode(): Boolean {
        val quirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        var useTorch = false
        // A null target leaves the result false.
        if (quirk != null) {
            val characteristics = quirk.a
            // Torch is used unless API 28+ reports AE mode 5 as supported.
            if (Build.VERSION.SDK_INT < 28 || AeModeResolver.resolveAeMode(characteristics, 5) != 5) {
                useTorch = true
            }
        }
        // Every outcome is logged before it is returned.
        CameraLogger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useTorch")
        return useTorch
    }

    /**
     * Reads the response code from the result data and sends it, with the data's extras, to the
     * ResultReceiver in g if one is set. zzo gets both codes when resultCode is not -1 or the
     * response code is not 0. The activity is finished on every path.
     */
    override fun onActivityResult(o: Any?) {
        val activity = target as ProxyBillingActivityV2
        val result = o as ActivityResult
        val data: Intent? = result.data
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = activity.g
        receiver?.send(responseCode, data?.extras)
        if (result.resultCode != -1 || responseCode != 0) {
            zzc.zzo("ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + result.resultCode
                        + " and billing's responseCode: " + responseCode)
        }
        activity.finish()
    }

    /**
     * Logs the message, or the text e == null, prints the stack trace when e exists, and dismisses
     * the settings dialog.
     */
    override fun onError(e: Exception?) {
        LogHelper.print("google bind error, error msg : ", if (e == null) " e == null" else e.message, "third_bind")
        e?.printStackTrace()
        (target as SettingActivity).dialogManager.dismissDialog()
    }

    /**
     * Selector 6 closes UserInfoActivity and any other selector closes UserInfoStyleBActivity; an
     * activity already finishing or destroyed is left alone.
     */
    override fun onFail(code: Int, msg: String?) {
        when (selector) {
            6 -> {
                val activity = target as UserInfoActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                }
                return
            }
            else -> {
                val activity = target as UserInfoStyleBActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.finish()
                }
                return
            }
        }
    }

    /**
     * Nothing happens if the activity is finishing or destroyed. Otherwise it stores userInfo,
     * decides whether the page is the user's own, builds the Info tab and, when allowed, the
     * dynamic tab with matching fragments. It then wires the toolbar, header colours, click
     * handlers and call observers. With no cached login user or user info the activity is
     * finished, but the view setup after that block still runs.
     */
    override fun onSuccess(userInfo: UserInfo) {
        val mode = selector
        var params: ViewGroup.MarginLayoutParams? = null
        when (mode) {
            6 -> {
                val activity = target as UserInfoActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.userInfo = userInfo
                    val coreMap = CacheHolder.coreMap
                    val cacheLoginUserInfo = (ServiceLocator.getInstance(IUserCore::class.java)).cacheLoginUserInfo
                    val currentUser = activity.userInfo
                    if (cacheLoginUserInfo != null && currentUser != null) {
                        // isSelf compares uids. It picks the edit icon for one's own page and the
                        // more icon otherwise. Follow and praise queries run only for someone
                        // else's page. On one's own page, the pager's bottom margin is set to 0
                        // when its params are margin params.
                        activity.isSelf = currentUser.uid == cacheLoginUserInfo.uid
                        activity.binding.toolbar.setRightBtnImage(if (activity.isSelf) R.mipmap.ic_me_edit else R.mipmap.ic_user_more)
                        if (!activity.isSelf) {
                            activity.mvpPresenter.queryFollowState(activity.userId.toString())
                            val praiseCore = ServiceLocator.getInstance(IPraiseCore::class.java)
                            praiseCore?.isPraised(activity.userId.toString())
                        } else {
                            val layoutParams = activity.binding.viewPager.layoutParams
                            val marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else params
                            if (marginParams != null) {
                                marginParams.bottomMargin = 0
                            }
                        }
                        activity.showUserInfo(activity.userInfo)
                        val gril = cacheLoginUserInfo.isGril
                        val pageBinding = activity.binding
                        val list = ArrayList<TabInfo>()
                        val core = ServiceLocator.getInstance(IUserCore::class.java)
                        val showMomentTab: Int
                        // showMomentTab is 1 only when the config opens moments and at least one
                        // of these holds: the login user is a girl, the viewed user is a girl, or
                        // the viewed UserInfo's isSelf is true. A second config lookup must also
                        // have showMoment set with moments not disabled. For example, two non-girl
                        // users on another user's page give 0.
                        run l1@{
                            if (core != null) {
                                val clientConfigure = core.clientConfigure
                                if (clientConfigure != null && clientConfigure.isOpenMoment) {
                                    if (!gril) {
                                        val viewed = activity.userInfo
                                        if (viewed == null || !viewed.isGril) {
                                            val viewedAgain = activity.userInfo
                                            if (viewedAgain == null || !viewedAgain.isSelf) {
                                                showMomentTab = 0
                                                return@l1
                                            }
                                        }
                                    }
                                    val momentCore = ServiceLocator.getInstance(IUserCore::class.java)
                                    val momentConfigure = momentCore?.clientConfigure
                                    showMomentTab = if (momentConfigure != null && momentConfigure.showMoment && !ViewUtils.momentDisabled) 1 else 0
                                } else {
                                    showMomentTab = 0
                                }
                            } else {
                                showMomentTab = 0
                            }
                        }
                        // Info is added with id -1 and dynamic with -2, in the same order the
                        // fragments are added below, so tab index and page index line up.
                        val infoTitle = activity.getString(R.string.info)
                        list.add(TabInfo(-1, infoTitle))
                        if (showMomentTab != 0) {
                            val dynamicTitle = activity.getString(R.string.dynamic)
                            list.add(TabInfo(-2, dynamicTitle))
                        }
                        val tabAdapter = TabHolder(activity, list)
                        tabAdapter.listener = activity
                        val navigator = TabNavigator(activity)
                        navigator.setAdapter(tabAdapter)
                        val indicator: MagicIndicator = pageBinding.magicIndicator
                        val pager: ViewPager = pageBinding.viewPager
                        indicator.setNavigator(navigator)
                        // With at most two pages, a limit of 1 keeps both pages in memory.
                        pager.offscreenPageLimit = 1
                        val supportFragmentManager = activity.supportFragmentManager
                        val fragments = ArrayList<Fragment>()
                        val factory = UserInfoFragment.factory
                        val fragmentUser = activity.userInfo
                        val fragment: Fragment = UserInfoFragment()
                        val args = Bundle()
                        // UserInfoFragment gets the whole UserInfo under TAG_USER_INFO. The
                        // dynamic fragment gets type 2 and the viewed userId as QUERY_UID.
                        args.putParcelable("TAG_USER_INFO", fragmentUser)
                        fragment.arguments = args
                        fragments.add(0, fragment)
                        if (showMomentTab != 0) {
                            val uid = activity.userId
                            val dynamicFragment: Fragment = DynamicListFragment()
                            val dynamicArgs = Bundle()
                            dynamicArgs.putInt("DYNAMIC_TYPE", 2)
                            dynamicArgs.putLong("QUERY_UID", uid)
                            dynamicFragment.arguments = dynamicArgs
                            fragments.add(1, dynamicFragment)
                        }
                        pager.adapter = DynamicListFragmentAdapter(supportFragmentManager, fragments)
                        // The indicator is bound to the pager only after the adapter is set, then
                        // the first page is selected.
                        ViewPagerIndicatorBinder.bind(pageBinding.magicIndicator, pager)
                        pager.currentItem = 0
                    } else {
                        activity.finish()
                    }
                    activity.initUserViews(activity.userInfo)
                    activity.back(activity.binding.toolbar)
                    activity.binding.toolbar.setOnRightImgBtnClickListener(UserInfoMenuHandler(activity, 9))
                    // Header height is screen width times 180/375; a 1080-wide screen gives 518.4.
                    activity.headerHeight = ScreenUtil.screenWidth * 180 / 375.0f
                    val color = ColorUtils.getColor(activity, R.color.userinfo_page_app_toolbar_bg)
                    val titleColor = ColorUtils.getColor(activity, R.color.userinfo_page_app_toolbar_title_text_color)
                    val tintColor = ColorUtils.getColor(activity, R.color.userinfo_page_app_toolbar_image_end_tint)
                    // The first two colours are passed both with the top byte cleared by and
                    // 0xffffff and in full; for example 0xFF112233 becomes 0x00112233. The last
                    // argument is 0 here and 1 in the other branch.
                    activity.binding.appBarLayout.addOnOffsetChangedListener(UserInfoClickHandler(activity, color and 0xffffff, titleColor and 0xffffff, tintColor,
                        color, titleColor, 0))
                    // Avatar, ID copy, follow and gift wall get UserInfoActionListener cases 3, 4,
                    // 5 and 6, and the call button gets ActivityListenerTask case 0.
                    ViewUtils.setOnClick(activity.binding.avatarView, UserInfoActionListener(activity, 3))
                    ViewUtils.setOnClick(activity.binding.idCopyView, UserInfoActionListener(activity, 4))
                    ViewUtils.setOnClick(activity.binding.callButton, ActivityListenerTask(activity, 0))
                    ViewUtils.setOnClick(activity.binding.followButton, UserInfoActionListener(activity, 5))
                    ViewUtils.setOnClick(activity.binding.giftWallView, UserInfoActionListener(activity, 6))
                    // Only someone else's page gets a chat button handler.
                    if (!activity.mvpPresenter.isMyself(activity.userId)) {
                        ViewUtils.setOnClick(activity.binding.chatButton, UserInfoActionListener(activity, 1))
                    }
                    FlowBus.Companion.with("KEY_VIDEO_CALL_START_CONFUSE").observeForever(activity,
                        block = { _: Any? ->
                            // Without loaded user info, the call button is left as it was; else the
                            // call shows its diamond price beside the icon.
                            val info = activity.userInfo
                            if (info != null) {
                                activity.getBinding().tvVideoCall.setText(activity.getString(R.string.video_call))
                                activity.getBinding().tvVideoCall.setCompoundDrawables(null, null, null, null)
                                activity.getBinding().tvCallDiamond.setVisibility(0)
                                activity.getBinding().tvCallDiamond.setText(info.getCallDiamond().toString())
                                activity.getBinding().callDiamondIcon.setVisibility(0)
                            }
                        })
                    val videoCall = com.caltevio.mobile.ui.videocall.VideoCallController.shared
                    // The CallManager observer is tied to the activity with
                    // VideoCallBusinessHandler4 case 0; the other branch uses case 1.
                    CallManager.getInstance().observe(activity, VideoCallBusinessHandler4(activity, 0))
                }
                return
            }
            else -> {
                // Follows the same flow as selector 6, with these differences: another user's page
                // hides the edit, visitor and wallet views; loadExtraInfo is requested after the
                // pager is built; the header uses 525/389 of the screen width; and the ID copy
                // view gets no handler. Handlers are StyleBActionListener cases 3, 4 and 5 (chat
                // 0), and the call-start block is StyleBCallObserver.
                val activity = target as UserInfoStyleBActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.userInfo = userInfo
                    val coreMap = CacheHolder.coreMap
                    val cacheLoginUserInfo = (ServiceLocator.getInstance(IUserCore::class.java)).cacheLoginUserInfo
                    val currentUser = activity.userInfo
                    if (cacheLoginUserInfo != null && currentUser != null) {
                        val isSelf = currentUser.uid == cacheLoginUserInfo.uid
                        activity.isSelf = isSelf
                        if (!isSelf) {
                            activity.binding.editInfoView.visibility = 8
                            activity.binding.visitorView.visibility = 8
                            activity.binding.walletView.visibility = 8
                        }
                        activity.binding.toolbar.setRightBtnImage(if (activity.isSelf) R.mipmap.ic_me_edit else R.mipmap.ic_user_more)
                        if (!activity.isSelf) {
                            activity.mvpPresenter.queryFollowState(activity.userId.toString())
                            val praiseCore = ServiceLocator.getInstance(IPraiseCore::class.java)
                            praiseCore?.isPraised(activity.userId.toString())
                        } else {
                            val layoutParams = activity.binding.viewPager.layoutParams
                            val marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else params
                            if (marginParams != null) {
                                marginParams.bottomMargin = 0
                            }
                        }
                        activity.showUserInfo(activity.userInfo)
                        val gril = cacheLoginUserInfo.isGril
                        val pageBinding = activity.binding
                        val list = ArrayList<TabInfo>()
                        val core = ServiceLocator.getInstance(IUserCore::class.java)
                        val showMomentTab: Int
                        run l2@{
                            if (core != null) {
                                val clientConfigure = core.clientConfigure
                                if (clientConfigure != null && clientConfigure.isOpenMoment) {
                                    if (!gril) {
                                        val viewed = activity.userInfo
                                        if (viewed == null || !viewed.isGril) {
                                            val viewedAgain = activity.userInfo
                                            if (viewedAgain == null || !viewedAgain.isSelf) {
                                                showMomentTab = 0
                                                return@l2
                                            }
                                        }
                                    }
                                    val momentCore = ServiceLocator.getInstance(IUserCore::class.java)
                                    val momentConfigure = momentCore?.clientConfigure
                                    showMomentTab = if (momentConfigure != null && momentConfigure.showMoment && !ViewUtils.momentDisabled) 1 else 0
                                } else {
                                    showMomentTab = 0
                                }
                            } else {
                                showMomentTab = 0
                            }
                        }
                        val infoTitle = activity.getString(R.string.info)
                        list.add(TabInfo(-1, infoTitle))
                        if (showMomentTab != 0) {
                            val dynamicTitle = activity.getString(R.string.dynamic)
                            list.add(TabInfo(-2, dynamicTitle))
                        }
                        val tabAdapter = TabHolder(activity, list)
                        tabAdapter.listener = activity
                        val navigator = TabNavigator(activity)
                        navigator.setAdapter(tabAdapter)
                        val indicator: MagicIndicator = pageBinding.magicIndicator
                        val pager: ViewPager = pageBinding.viewPager
                        indicator.setNavigator(navigator)
                        pager.offscreenPageLimit = 1
                        val supportFragmentManager = activity.supportFragmentManager
                        val fragments = ArrayList<Fragment>()
                        val factory = UserInfoFragment.factory
                        val fragmentUser = activity.userInfo
                        val fragment: Fragment = UserInfoFragment()
                        val args = Bundle()
                        args.putParcelable("TAG_USER_INFO", fragmentUser)
                        fragment.arguments = args
                        fragments.add(0, fragment)
                        if (showMomentTab != 0) {
                            val uid = activity.userId
                            val dynamicFragment: Fragment = DynamicListFragment()
                            val dynamicArgs = Bundle()
                            dynamicArgs.putInt("DYNAMIC_TYPE", 2)
                            dynamicArgs.putLong("QUERY_UID", uid)
                            dynamicFragment.arguments = dynamicArgs
                            fragments.add(1, dynamicFragment)
                        }
                        pager.adapter = DynamicListFragmentAdapter(supportFragmentManager, fragments)
                        ViewPagerIndicatorBinder.bind(pageBinding.magicIndicator, pager)
                        pager.currentItem = 0
                        // Extra info is loaded only on this branch and only when both users are
                        // known.
                        activity.mvpPresenter.loadExtraInfo(activity.userId)
                    } else {
                        activity.finish()
                    }
                    activity.initUserViews(activity.userInfo)
                    activity.back(activity.binding.toolbar)
                    activity.binding.toolbar.setOnRightImgBtnClickListener(StyleBMenuHandler(activity, 10))
                    // A 1080-wide screen gives 1080 × 525 / 389, about 1457.6.
                    activity.headerHeight = ScreenUtil.screenWidth * 525.0f / 389.0f
                    val color = ColorUtils.getColor(activity, R.color.userinfo_page_app_toolbar_bg)
                    val titleColor = ColorUtils.getColor(activity, R.color.userinfo_page_app_toolbar_title_text_color)
                    val tintColor = ColorUtils.getColor(activity, R.color.userinfo_page_app_toolbar_image_end_tint)
                    activity.binding.appBarLayout.addOnOffsetChangedListener(UserInfoClickHandler(activity, color and 0xffffff, titleColor and 0xffffff, tintColor,
                        color, titleColor, 1))
                    ViewUtils.setOnClick(activity.binding.avatarView, StyleBActionListener(activity, 3))
                    ViewUtils.setOnClick(activity.binding.callButton, ActivityListenerTask(activity, 1))
                    ViewUtils.setOnClick(activity.binding.followButton, StyleBActionListener(activity, 4))
                    ViewUtils.setOnClick(activity.binding.giftWallView, StyleBActionListener(activity, 5))
                    if (!activity.mvpPresenter.isMyself(activity.userId)) {
                        ViewUtils.setOnClick(activity.binding.chatButton, StyleBActionListener(activity, 0))
                    }
                    FlowBus.Companion.with("KEY_VIDEO_CALL_START_CONFUSE").observeForever(activity,
                        block = StyleBCallObserver(activity, 0))
                    val videoCall = com.caltevio.mobile.ui.videocall.VideoCallController.shared
                    CallManager.getInstance().observe(activity, VideoCallBusinessHandler4(activity, 1))
                }
                return
            }
        }
    }

    /**
     * Resets the clear layout and drops the flag set by onRecoveryStart. It then shows the float
     * view and resumes it, as onClearProgress does at or past its threshold.
     */
    override fun onClearFinished() {
        val fragment = target as VideoRoomSlaveDetailFragment
        fragment.binding.clearLayout.reset()
        AvRoomDataManager.get().setNotClearScreen(false)
        LogUtil.d("RelativeRootView", "onClearEnd")
        fragment.binding.floatView.visibility = 0
        fragment.binding.floatView.resume()
    }

    override fun onClearProgress(offset: Int) {
        val fragment = target as VideoRoomSlaveDetailFragment
        // With screenWidth 1080 and topPaddingPx 100, the threshold is 930. Offset 930 or more
        // shows and resumes the float view, and anything less hides and pauses it.
        val threshold = fragment.screenWidth - fragment.topPaddingPx - 50
        val binding = fragment.binding
        if (offset >= threshold) {
            binding.floatView.visibility = 0
            fragment.binding.floatView.resume()
            return
        }
        binding.floatView.visibility = 8
        fragment.binding.floatView.pause()
    }
}
