/*
 * Renders one side of a PK match as a card with a nickname and avatar, a win or lose badge, a
 * contributor list, a follow button, a mic-state icon and an optional background avatar. The side
 * is fixed once at inflation from the `micPosition` attribute, and every branch that picks left or
 * right, list or badge, reads that value. Callers push data in through `bind`, `handlePkEvent`,
 * `updateBackground` and `resetState`. Praise answers arrive through the `@CoreEvent` methods only
 * while the view is attached and registered with `CacheHolder`, and they are matched against the
 * uid stored by the last `bind`.
 */
package com.caltevio.mobile.room.avroom.widget.pk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.caltevio.mobile.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo

import unnamed.OnContributeClickListener
import unnamed.CacheHolder
import unnamed.CoreEvent
import unnamed.GlideImageLoader
import unnamed.ServiceLocator
import unnamed.StyleableAttrs

class PkDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The click handler calls this with the card's own `micPosition`, not with any list or adapter
     * position.
     */
    fun interface OnMicroStateListener {
        fun onMicroStateChanged(position: Int)
    }

    // Read from the layout attribute; -1 shows the left side, anything else the right side
    private var micPosition = -2
    /**
     * `bind` reads this value: 1 shows the win badge, 0 hides both badges, and any other value
     * shows the lose badge. Detach and `resetState` set it back to 0.
     */
    var pkResult = 0
    /**
     * This holds the uid passed to the last `bind`. Follow taps are ignored while it is empty, and
     * `updatePraiseState` compares incoming uids against it without regard to case.
     */
    private var currentUid = ""
    /**
     * `refreshLists` reads this value. Only the list on this card's side receives it, and the
     * other list gets null.
     */
    var pkRoomSenders: List<ContributeInfo>? = null
    /**
     * A value of 0 or below makes an item tap only log. A positive value emits room event 124
     * carrying this id.
     */
    var pkRoomId = 0L
    private var microStateListener: OnMicroStateListener? = null
    /**
     * Both contributor lists receive this one instance in `init`. It ignores which item was tapped
     * and acts only on `pkRoomId`.
     */
    private var itemClickListener: OnContributeClickListener? =
        OnContributeClickListener { _ ->
            if (pkRoomId <= 0L) {
                LogUtil.i("room_log-->IM", "PkDetailInfoView onItemClick roomId == $pkRoomId")
            } else {
                IMNetEaseManager.get().chatRoomEventObservable
                    .onNext(RoomEvent().setEvent(124).setRoomId(pkRoomId))
            }
        }

    private val blurAvatar: AppCompatImageView
    private val infoGroup: Group
    private val avatar: AppCompatImageView
    private val nickText: AppCompatTextView
    private val detailGroup: Group
    private val detailAvatar: AppCompatImageView
    private val detailNick: AppCompatTextView
    private val resultLeft: AppCompatImageView
    private val resultRight: AppCompatImageView
    private val leftList: PkContributeView
    private val rightList: PkContributeView
    private val followView: AppCompatImageView
    private val microStateView: AppCompatImageView
    private val backgroundGroup: Group
    private val avatarBackground: AppCompatImageView
    private val backgroundState: AppCompatImageView

    init {
        // The layout must be attached to this view before any `findViewById` below can find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_widget_pk_micro_item, this, true)

        // Index 0 of the styleable array is the side selector. A missing attribute gives -2, which
        // is not -1, so such a card takes the right-side branches.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.pkDetailInfoAttrs, 0, 0)
        micPosition = typedArray.getInt(0, -2)
        typedArray.recycle()

        blurAvatar = findViewById(R.id.iv_blur_avatar)
        infoGroup = findViewById(R.id.group_info)
        avatar = findViewById(R.id.iv_avatar)
        nickText = findViewById(R.id.tv_nick)
        detailGroup = findViewById(R.id.group_detail)
        detailAvatar = findViewById(R.id.iv_detail_avatar)
        detailNick = findViewById(R.id.tv_detail_nick)
        resultLeft = findViewById(R.id.iv_result_left)
        resultRight = findViewById(R.id.iv_result_right)
        leftList = findViewById<PkContributeView>(R.id.rv_left_list).apply {
            setOnItemClickListener(itemClickListener)
        }
        rightList = findViewById<PkContributeView>(R.id.rv_right_list).apply {
            setOnItemClickListener(itemClickListener)
        }
        followView = findViewById<AppCompatImageView>(R.id.iv_follow).apply {
            setOnClickListener {
                // Following the bound user; the button stays disabled until the praise answer
                // comes back through updatePraiseState.
                if (currentUid.isNotEmpty()) {
                    // Disabling the button before the request means repeated taps cannot send more
                    // praise calls until a reply re-enables it.
                    isEnabled = false
                    (ServiceLocator.getCore(IPraiseCore::class.java) as IPraiseCore).praise(currentUid)
                }
            }
        }
        microStateView = findViewById<AppCompatImageView>(R.id.iv_micro_state).apply {
            setOnClickListener { microStateListener?.onMicroStateChanged(micPosition) }
        }
        backgroundGroup = findViewById(R.id.group_background)
        avatarBackground = findViewById(R.id.iv_avatar_background)
        backgroundState = findViewById(R.id.iv_background_state)
    }

    /**
     * For `micPosition` -1, the left badge shows `iconResId` while the right badge is cleared and
     * hidden. For any other position the roles are swapped.
     */
    private fun setPkResultInfo(iconResId: Int) {
        val isVsMode = micPosition == -1
        resultLeft?.setImageResource(if (isVsMode) iconResId else 0)
        resultLeft?.visibility = if (isVsMode) VISIBLE else GONE
        resultRight?.setImageResource(if (isVsMode) 0 else iconResId)
        resultRight?.visibility = if (isVsMode) GONE else VISIBLE
    }

    // Draws every visible child from index 2 onward onto the given bitmap
    fun drawChildren(bitmap: Bitmap) {
        val canvas = Canvas(bitmap)
        for (index in 0 until childCount) {
            if (index >= 2 && getChildAt(index).visibility == VISIBLE) {
                getChildAt(index).isDrawingCacheEnabled = true
                getChildAt(index).buildDrawingCache()
                // Each child is moved to its own x and y, drawn, and then moved back, so the next
                // child again starts from this view's origin.
                canvas.translate(getChildAt(index).x, getChildAt(index).y)
                getChildAt(index).draw(canvas)
                canvas.translate(-getChildAt(index).x, -getChildAt(index).y)
                getChildAt(index).destroyDrawingCache()
            }
        }
    }

    /**
     * Only event codes 110 and 111 are handled, and every other code is ignored.
     */
    fun handlePkEvent(event: RoomEvent) {
        when (event.getEvent()) {
            110 -> {
                val pkValueInfo = event.getPkValueInfo()
                // A -1 card takes the senders of its own room. Any other card takes the senders of
                // the other room, then both lists are redrawn.
                pkRoomSenders = if (micPosition == -1) {
                    pkValueInfo.getRoomSenders()
                } else {
                    pkValueInfo.getOtherRoomSenders()
                }
                refreshLists()
            }

            111 -> {
                val pkResultInfo = event.getPkResultInfo()
                // A result of 0 leaves the badges unchanged. Any non-zero result goes on to
                // compare the loser against the member at this card's mic position.
                val resultInfoWrapper = pkResultInfo.result.takeIf { it != 0 }
                if (resultInfoWrapper != null) {
                    val queueInfo =
                        AvRoomDataManager.get()
                            .getRoomQueueMemberInfoByMicPosition(micPosition)
                    if (queueInfo != null) {
                        val memberInfo = queueInfo.mChatRoomMember
                        val loseUid = memberInfo
                        if (loseUid != null) {
                            // The numeric lose uid is turned into a string and compared with the
                            // member's account. A match shows the lose badge; any other account
                            // shows the win badge.
                            val isLoser = pkResultInfo.loseUid.toString() ==
                                memberInfo.getAccount()
                            setPkResultInfo(
                                if (isLoser) R.mipmap.ic_pk_result_lose_small
                                else R.mipmap.ic_pk_result_win_small
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Exactly one list is visible at a time. With `micPosition` -1, the left list shows the
     * senders and the right list is hidden with null data; otherwise the reverse holds.
     */
    fun refreshLists() {
        val isVsMode = micPosition == -1
        leftList?.visibility = if (isVsMode) VISIBLE else GONE
        leftList?.setupPkDetailList(
            if (isVsMode) pkRoomSenders else null,
            isVsMode
        )
        rightList?.visibility = if (isVsMode) GONE else VISIBLE
        rightList?.setupPkDetailList(
            if (!isVsMode) pkRoomSenders else null,
            !isVsMode
        )
    }

    fun updatePraiseState(uid: String, selected: Boolean) {
        // A reply for any other uid is ignored. A match sets the selected state and re-enables the
        // button that was disabled on tap.
        if (uid.equals(currentUid, ignoreCase = true)) {
            followView?.isSelected = selected
            followView?.isEnabled = true
        }
    }

    fun refreshMicState() {
        // Only `micPosition` 1 can ever show the mic icon. Every other position falls to the
        // branch that hides it and clears its image.
        val displayPosition = micPosition.takeIf { it == 1 }
        val queueInfo =
            displayPosition?.let {
                AvRoomDataManager.get()
                    .getRoomQueueMemberInfoByMicPosition(it)
            }

        microStateView?.run {
            // The icon needs a queue entry that has both a member and mic info. A muted mic shows
            // the closed-mic image, and an open mic shows the open one.
            if (displayPosition != null &&
                queueInfo != null &&
                queueInfo.mChatRoomMember != null &&
                queueInfo.mRoomMicInfo != null
            ) {
                visibility = VISIBLE
                setImageResource(
                    if (queueInfo.mRoomMicInfo.isMicMute) {
                        R.mipmap.ic_solo_room_pk_close_mic
                    } else {
                        R.mipmap.ic_solo_room_pk_open_mic
                    }
                )
            } else {
                visibility = GONE
                setImageResource(0)
            }
        }
    }

    /**
     * `currentUid` is set first so that praise replies triggered later in this call match the
     * right user. The card then applies the badge, the lists, the detail group and either the info
     * group or the mic state, selected by `position`.
     */
    fun bind(position: Int, userId: String, avatarUrl: String?, nickname: String?) {
        currentUid = userId
        // For example, a `pkResult` of 2 reaches the `else` branch and shows the lose badge on
        // this card's side.
        when (pkResult) {
            1 -> {
                setPkResultInfo(R.mipmap.ic_pk_result_win_small)
            }

            0 -> {
                resultRight?.visibility = GONE
                resultLeft?.visibility = GONE
                pkResult = 0
            }

            else -> {
                setPkResultInfo(R.mipmap.ic_pk_result_lose_small)
            }
        }

        refreshLists()

        val isVsMode = micPosition == -1
        detailGroup?.visibility = if (isVsMode) GONE else VISIBLE
        // Non -1 cards show the nickname, with null shown as empty text. -1 cards blank it and
        // cancel any detail avatar load.
        detailNick?.text = if (isVsMode) "" else nickname.orEmpty()
        if (isVsMode) {
            GlideImageLoader.cancelLoad(detailAvatar)
        } else {
            GlideImageLoader.loadImageWithDefaults(detailAvatar, avatarUrl, true, 0, 4)
        }

        // Position 1 shows the info group and the blurred avatar and hides the mic icon. Other
        // positions let `refreshMicState` decide the icon and stop the blur load.
        if (1 == position) {
            infoGroup?.visibility = VISIBLE
            microStateView?.visibility = GONE
            blurAvatar?.visibility = VISIBLE
            nickText?.text = nickname.orEmpty()
            GlideImageLoader.loadImageWithDefaults(avatar, avatarUrl, true, 0, 4)
            GlideImageLoader.loadCircleAvatar(blurAvatar, avatarUrl)
        } else {
            refreshMicState()
            infoGroup?.visibility = GONE
            blurAvatar?.visibility = GONE
            if (blurAvatar != null) {
                GlideImageLoader.cancelLoad(blurAvatar)
            }
        }

        // The praise status is queried only for a non-owner on mic position 1. The answer comes
        // back through `onIsLiked` or `onIsLikedFail`.
        if (
            micPosition == 1 &&
            !AvRoomDataManager.get().isOwner(userId)
        ) {
            (ServiceLocator.getCore(IPraiseCore::class.java) as IPraiseCore).isPraised(userId)
        }
    }

    /**
     * The three background views are always shown or hidden together. Hiding also cancels any
     * pending avatar load into the hidden image.
     */
    fun updateBackground(avatarUrl: String?, visible: Boolean) {
        avatarBackground?.visibility = if (visible) VISIBLE else GONE
        backgroundState?.visibility = if (visible) VISIBLE else GONE
        backgroundGroup?.visibility = if (visible) VISIBLE else GONE
        if (visible) {
            GlideImageLoader.loadCircleAvatar(avatarBackground, avatarUrl)
        } else {
            GlideImageLoader.cancelLoad(avatarBackground)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering lets the `@CoreEvent` methods below receive praise callbacks. Detach
        // unregisters the view again.
        CacheHolder.register(this)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(praiseUid: String, unlike: Boolean) {
        updatePraiseState(praiseUid, false)
    }

    /**
     * This and the other `Faith` callbacks match on `faithUid`, not `praiseUid`, and always clear
     * the selection.
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(praiseUid: String, faithUid: String) {
        updatePraiseState(faithUid, false)
    }

    override fun onDetachedFromWindow() {
        // Detaching keeps the position from the layout attribute and drops listeners and sender data.
        pkResult = 0
        microStateListener = null
        CacheHolder.unregister(this)
        itemClickListener = null
        pkRoomSenders = null
        super.onDetachedFromWindow()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLiked(isPraised: Boolean, praiseUid: String) {
        updatePraiseState(praiseUid, isPraised)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onIsLikedFail(praiseUid: String?, faithUid: String) {
        updatePraiseState(faithUid, false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(praiseUid: String) {
        updatePraiseState(praiseUid, true)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(praiseUid: String, faithUid: String) {
        updatePraiseState(faithUid, false)
    }

    /**
     * Because `pkRoomSenders` is null at this point, `refreshLists` hands null to both lists.
     * `updateBackground` then hides the background and cancels its load.
     */
    fun resetState() {
        // Back to an unbound card: no result badge, no senders, no praise target.
        pkResult = 0
        pkRoomSenders = null
        currentUid = ""
        resultLeft.visibility = GONE
        resultRight.visibility = GONE
        refreshLists()
        updateBackground(null, false)
    }

    /**
     * Passing null removes the listener, so later mic icon taps do nothing.
     */
    fun setOnMicroStateChangedListener(listener: OnMicroStateListener?) {
        microStateListener = listener
    }
}
