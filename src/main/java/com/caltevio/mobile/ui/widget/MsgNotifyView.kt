/*
 * Shows an in-app banner for an incoming chat message: the CoreEvent-annotated
 * onReceiveRecentContactChanged filters the newest recent contact, builds a preview line and
 * writes the nick and unread count. A coroutine then slides the banner in after 200 ms, a second
 * one slides it back after 3 s, and lastContact is cleared after 10 s. Touches can drag it left or
 * up to dismiss it, and a quick tap opens a chat with the sender. The fields shown, lastContact,
 * msgHandleJob and hideJob are shared between the message path, the coroutines and the touch
 * handler. init calls CacheHolder.register(this), and onDetachedFromWindow calls unregister.
 */
package com.caltevio.mobile.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.session.emoji.MoonUtil
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.videocall.AppSessionManager
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.HomeTabClickInfo
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.RedPacketAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import unnamed.ActivityStack
import unnamed.CacheHolder
import unnamed.CoreEvent
import unnamed.DensityUtils
import unnamed.GestureListenerAdapter
import unnamed.getScope
import unnamed.MsgNotifyViewLayoutBinding
import unnamed.ScreenMetricsUtil

/**
 * @description 消息推送通知栏消息
 */
class MsgNotifyView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : ConstraintLayout(context, set, defaultState) {

    /**
     * Binds lazily on first access, which comes after init has inflated the layout into this view,
     * so the child views it looks up already exist.
     */
    private val bindingLazy by lazy { MsgNotifyViewLayoutBinding.bind(this) }

    private val binding: MsgNotifyViewLayoutBinding
        get() = bindingLazy

    /**
     * Duration of the slide-out animations. The slide-in uses its own 300 ms.
     */
    private val animDuration = 500L
    private val swipeThreshold = 50
    /**
     * 0 while the current drag has no direction yet, 1 once it is locked horizontal, 2 once it is
     * locked vertical. It is reset to 0 on ACTION_UP or ACTION_CANCEL.
     */
    private var swipeDirection = 0
    private val touchSlop = 10
    private var lastDownTime: Long = 0
    private var shown: Boolean = false
    /**
     * Time between the banner being shown and the automatic slideBack.
     */
    private val hideDelay = 3000L
    private var msgHandleJob: Job? = null
    private var hideJob: Job? = null
    /**
     * How long lastContact is kept after showing. While it is set and the banner is hidden, a new
     * message from the same account is ignored.
     */
    private val showDuration: Long = 10000L
    private var lastContact: RecentContact? = null
    /**
     * Updated from the home tab click stream. The value 4 suppresses all banners.
     */
    private var excludedSessionType: Int = 0

    /**
     * Clears shown and stops any pending auto-hide. Touch handling calls it so the timer cannot
     * slide the panel away mid-drag, and the show coroutine calls it before scheduling a fresh
     * hide.
     */
    private fun cancelHide() {
        shown = false
        hideJob?.cancel()
    }

    /**
     * Moves the panel up by panelHeight and resets any sideways offset. shown turns false at once,
     * not when the animation ends.
     */
    private fun slideBack() {
        animate()
            .translationY(-panelHeight.toFloat())
            .translationX(0f)
            .setDuration(animDuration).start()
        shown = false
    }

    /**
     * Touch events go to this detector first, and any it reports as consumed bypass the manual
     * swipe handling.
     */
    private val gestureDetector = GestureDetector(context, GestureListenerAdapter())

    private var panelHeight: Int = 0

    private var panelWidth: Int = 0

    init {
        View.inflate(context, R.layout.msg_notify_view_layout, this)
        // Pairs with the unregister call in onDetachedFromWindow.
        CacheHolder.register(this)
        // 监听首页 底部TAB显示消息
        observeForever<HomeTabClickInfo>("KEY_HOME_BOTTOM_TAB_CLICK") {
            excludedSessionType = it.currentClickPosition
        }
    }

    /**
     * Emoticon codes across the whole text are replaced with images inside the spannable before it
     * is set.
     */
    private fun showText(text: String) {
        val sequence = SpannableStringBuilder(text)
        MoonUtil.replaceEmoticons(context, sequence, 0, sequence.length)
        binding.contentText.visibility = VISIBLE
        binding.contentText.text = sequence
    }

    /**
     * Cancelling the animation and both jobs stops delayed code from animating or reading a
     * detached view. Clearing lastContact drops the duplicate check.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
        hideJob?.cancel()
        msgHandleJob?.cancel()
        hideJob = null
        msgHandleJob = null
        lastContact = null
       CacheHolder.unregister(this)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private var downX = 0f
    private var downY = 0f


    /**
     * Margins are written before super.onMeasure so this measure pass and the layout use them. The
     * top margin is the status bar height plus 55 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val lp = layoutParams as? MarginLayoutParams
        lp?.topMargin = ScreenMetricsUtil.getStatusBarHeight(context) + DensityUtils.dpToPx(55)
        lp?.leftMargin = DensityUtils.dpToPx(12)
        lp?.rightMargin = DensityUtils.dpToPx(12)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        panelWidth = measuredWidth
        panelHeight = measuredHeight
        if (layoutParams is MarginLayoutParams) {
            panelWidth = (layoutParams as MarginLayoutParams).leftMargin + panelWidth + panelWidth
            panelHeight = (layoutParams as MarginLayoutParams).topMargin + panelHeight + panelHeight
        }
        // At rest the panel lies off the screen, where slideBack leaves it, until a message slides it in.
        if (!shown) translationY = -panelHeight.toFloat()
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient::class)
    fun onReceiveRecentContactChanged(recentContacts: List<RecentContact>?) {
        // Only the first contact in the list is considered, and a null or empty list does nothing.
        val recentContact = recentContacts?.firstOrNull() ?: return
        LogUtil.d("MsgNotifyView->", recentContact.toString())
        // Banners appear only while MainActivity is on top, and never while excludedSessionType is
        // 4.
        if (ActivityStack.getInstance().topActivity() !is MainActivity || excludedSessionType == 4) {
            return
        }
        // 同一联系人的通知已隐藏但未过期时不再显示
        if (recentContact.fromAccount == lastContact?.fromAccount && !shown) {
            return
        }
        // No message banner over a call.
        if (AppSessionManager.getInstance().isInAudioVideo) {
            return
        }
        if (!DemoCache.isMsgNotifyEnable()) {
            return
        }
        // Contacts with no unread messages are skipped, so a contact that has just been read
        // produces no banner.
        if (recentContact.unreadCount <= 0) {
            return
        }
        if (RobotChecker.isRobotUid(recentContact.fromAccount)) {
            return
        }
        // Message types other than text, custom, audio and image return here, before any text,
        // nick or timer is touched.
        when (recentContact.msgType) {
            MsgTypeEnum.text -> {
                if (recentContact.content.isNullOrEmpty()) {
                    return
                }
                showText(recentContact.content)
            }
            // 三种类型类似
            MsgTypeEnum.custom, MsgTypeEnum.audio, MsgTypeEnum.image -> {
                val context = BasicConfig.INSTANCE.appContext
                var content: String? = ""
                val attachment = recentContact.attachment
                // Custom attachments are labelled by their first code. A code not listed below
                // leaves content as an empty string, so the banner still shows, with blank text.
                if (attachment is CustomAttachment) {
                    when (attachment.first) {
                        3 -> {
                            content = "[${context.getString(R.string.gift)}]"
                        }

                        6 -> {
                            content = context.getString(R.string.ta_online_tip)
                        }

                        42, 200 -> {
                            content = "[${context.getString(R.string.custom_msg)}]"
                        }

                        165, 167 -> {
                            content = "[${context.getString(R.string.secret_message)}]"
                        }

                        194 -> {
                            content = "[${context.getString(R.string.activity_profile)}]"
                        }

                        168 -> {
                            content = "[${context.getString(R.string.share_text)}]"
                        }

                        201 -> {
                            content = "[${context.getString(R.string.msg_type_image)}]"
                        }

                        // Casts here and for code 11 assume the matching subclass, and a
                        // mismatched attachment throws ClassCastException.
                        10 -> {
                            content = (attachment as NoticeAttachment).title
                        }

                        // 红包
                        11 -> {
                            val redPacketInfo = (attachment as RedPacketAttachment).redPacketInfo
                            // Without packet info a generic label is shown. Otherwise the packet
                            // name is placed between the two resource strings.
                            content = if (redPacketInfo == null) {
                                "[${context.getString(R.string.msg_you_receive_red_package)}]"
                            } else {
                                "[${context.getString(R.string.msg_you_receive)}${redPacketInfo.packetName}${
                                    context.getString(
                                        R.string.msg_red_package
                                    )
                                }]"
                            }

                        }

                        //送礼
                        12 -> {
                            // For example, giftName "Rose" with count 3 gives the gift label in
                            // brackets followed by ":Rose x3".
                            if (attachment is P2PGiftAttachment) {
                                val giftName = (attachment as P2PGiftAttachment).giftName
                                val count = (attachment as P2PGiftAttachment).count
                                content = "[${context.getString(R.string.gift)}]:" + giftName + " x" + count
                            } else {
                                content = "[${context.getString(R.string.gift)}]"
                            }
                        }

                        13 -> {
                            content =
                                "[${context.getString(R.string.msg_you_get_lucky)}]"
                        }

                        157 ->
                            content = "[${context.getString(R.string.room_invite)}]"

                        158 -> {
                            content =
                                "[${context.getString(R.string.invite_guild_msg)}]"
                        }

                        159 ->
                            content =
                                "[${context.getString(R.string.free_card)}]"

                        160, 161, 162, 163 -> {
                            content = "[${context.getString(R.string.video_call)}]"
                        }
                    }
                } else {
                    // Non-custom attachments are matched by class, and any other class leaves
                    // content empty.
                    when (attachment) {
                        is AudioAttachment -> {
                            content =
                                "[${context.getString(R.string.msg_type_audio)}]"
                        }

                        is ImageAttachment -> {
                            content =
                                "[${context.getString(R.string.msg_type_image)}]"
                        }

                        is ImageGiftAttachment -> {
                            content =
                                "[${context.getString(R.string.secret_message)}]"
                        }

                        is VideoGiftAttachment -> {
                            content =
                                "[${context.getString(R.string.secret_message)}]"
                        }

                        else -> {

                        }
                    }
                }
                // A null notice title ends up as empty text.
                showText(content ?: "")
            }

            else -> {
                return
            }

        }
        // A newer message cancels the previous show job, so its 10 s lastContact reset never runs
        // and the timing starts over.
        msgHandleJob?.cancel()
        // getScope may return null, and then no slide-in or auto-hide is scheduled even though the
        // texts below are updated.
        msgHandleJob = getScope(context)?.launch {
            delay(200L)
            if (!shown) {
                // Animates in only when hidden, so a second message while visible just refreshes
                // the texts and restarts the hide timer.
                animate().translationY(0f).setDuration(300L).start()
            }
            cancelHide()
            // Launched as its own coroutine rather than a child of msgHandleJob, so only
            // cancelHide or detaching stops it. With the 200 ms delay, the banner slides out at
            // about 3.2 s.
            hideJob = getScope(context)?.launch {
                delay(hideDelay)
                slideBack()
                hideJob = null
                cancel()
            }
            shown = true
            // At about 10.2 s lastContact is cleared, so the same sender can raise a banner again.
            delay(showDuration)
            lastContact = null
            cancel()
        }

        //nick name
        binding.nickText.setText(recentContact.fromNick)

        //unread count
        binding.unreadBadge.setText(recentContact.unreadCount.toString())

        // Stored last: both the duplicate check and the tap-to-open path read it.
        lastContact = recentContact
    }

    /**
     * Raw screen coordinates are used, so the offsets stay correct while the view itself moves
     * with translation.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                lastDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = x - downX
                val dy = y - downY
                // The direction locks only once both offsets exceed 2 px. For example, dx = -30
                // and dy = -5 lock it horizontal, but dx = -30 with dy = 0 leaves it undecided.
                if (swipeDirection == 0 && abs(dx) > 2f && abs(dy) > 2f) {
                    swipeDirection = if (abs(dx) > abs(dy)) 1 else 2
                }
                // Only leftward or upward drags move the panel, and drags right or down leave it
                // in place.
                if (swipeDirection != 0) {
                    if (swipeDirection == 1 && dx < 0) {
                        translationX = dx
                    } else if (swipeDirection == 2 && dy < 0) {
                        translationY = dy
                    }
                }
                cancelHide()

                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                cancelHide()
                // width / 3 is integer division. With a width of 990, a horizontal drag past 330
                // px flies the panel off to the left, then resets it above the screen.
                if (swipeDirection == 1 && abs(translationX) > width / 3) {
                    animate()
                        .translationX(-panelWidth.toFloat())
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(animDuration)
                        .withEndAction {
                            translationX = 0f
                            translationY = -panelHeight.toFloat()
                        }
                        .start()
                } else if (swipeDirection == 2 && abs(translationY) > height / 3) {
                    animate()
                        .translationY(-panelHeight.toFloat())
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(animDuration)
                        .start()
                } else {
                    val now = System.currentTimeMillis()
                    // A release within 250 ms of the touch-down counts as a tap and opens the
                    // chat.
                    if (now - lastDownTime < 250) {
                        lastContact?.let {
                            NimUIKit.startP2PSession(context, it.fromAccount)
                        }
                    }
                    // A short tap or a drag under the threshold both end in slideBack, after the
                    // tap has opened the chat.
                    slideBack()
                }
                swipeDirection = 0
                LogUtil.d("MsgNotifyView", "->ACTION_UP->")
                return true
            }
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true
    }

    companion object {
        /**
         * Passed as the third ConstraintLayout constructor argument, the default style attribute.
         */
        const val defaultState = 0
    }
}
