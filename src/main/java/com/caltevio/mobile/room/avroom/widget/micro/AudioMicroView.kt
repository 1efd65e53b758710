/*
 * Drives the seat area of an audio room screen: the owner's card, the grid of mic seats, the first
 * three online members, the contribution and rank counters and the follow mark. Room state is read
 * from the AvRoomDataManager singleton. It arrives through three routes: bindRoomInfo for a first
 * fill, the chat-room event stream subscribed in onAttachedToWindow and handled in
 * handleRoomEvent, and @CoreEvent callbacks for praise, faces and user info. Clicks go to the host
 * AudioRoomDetailFragment, held in _delegate, so attachFragment must run first or they do nothing.
 * Host onStop/onStart set isStopped, which gates voice-wave updates, and release at host destroy
 * drops adapters and references.
 */
package com.caltevio.mobile.room.avroom.widget.micro

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.ImageView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.adapter.set.AudioOnlineMemberAdapter
import com.caltevio.mobile.room.avroom.dialog.guard.RoomFansWeekRankDialog
import com.caltevio.mobile.room.dialog.level.RoomLevelDialog
import com.caltevio.mobile.room.avroom.fragment.audio.AudioRoomDetailFragment
import com.caltevio.mobile.room.avroom.widget.dialog.RoomTopicDetailDialog
import com.caltevio.mobile.room.avroom.widget.msg.MessageView
import com.caltevio.mobile.room.dialog.hour.view.AudioRoomMasterRankView
import com.caltevio.mobile.room.dialog.hour.view.OfficeAudioRoomRankView
import com.caltevio.mobile.ui.widget.VipIdView
import com.caltevio.mobile.view.MicroWaveView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.im.custom.bean.RoomMatchAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean
import com.pelridor.xchat_core.room.face.FaceInfo
import com.pelridor.xchat_core.room.face.FaceReceiveInfo
import com.pelridor.xchat_core.room.face.IFaceCore
import com.pelridor.xchat_core.room.face.IFaceCoreClient
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import unnamed.AudioMicroViewBinding
import unnamed.AudioPkPresenter
import com.caltevio.mobile.room.presenter.audio.AudioRoomDetailPresenter
import unnamed.BaseMicroView
import io.reactivex.disposables.CompositeDisposable
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.CollectionUtils
import unnamed.CoreEvent
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.ScreenMetricsUtil
import com.caltevio.mobile.room.avroom.dialog.RoomGameRankDialog
import unnamed.GlideImageLoader
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.MatchFaceLoader
import unnamed.MicSeatAdapter
import unnamed.MicSeatViewHolder
import unnamed.ParamsFactory
import androidx.core.content.ContextCompat
import unnamed.ActionListener
import unnamed.SingleSubscribers
import unnamed.SvgaLoader
import unnamed.TaggedItem
import unnamed.TaskExecutors
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.WeakRefHolder

/**
 * Acts as the online-member list's item click listener and, when the context is a LifecycleOwner,
 * as that lifecycle's observer, so clicks and lifecycle calls all land on this one instance.
 */
@Suppress("MemberVisibilityCanBePrivate", "PropertyName")
class AudioMicroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseMicroView(context, attrs), BaseQuickAdapter.OnItemClickListener, DefaultLifecycleObserver {

    /**
     * Holds the event-stream subscription and the follow-check and follow requests.
     * onDetachedFromWindow clears it rather than disposing it, so later adds still work.
     */
    private val compositeDisposable = CompositeDisposable()

    /** 界面代理 */
    private val delegateHolder = WeakRefHolder<AudioMicroView, AudioRoomDetailFragment?>()
    /**
     * Every click handler reads this and returns at once on null. That covers the time before
     * attachFragment and after release, which sets it back to null.
     */
    private var _delegate: AudioRoomDetailFragment? by delegateHolder

    /** 礼物宽度 */
    private val giftWidth: Int by lazy(LazyThreadSafetyMode.NONE) { ScreenMetricsUtil.dpToPx(context, 80.0f) }

    /** 位置数组 */
    private val location by lazy(mode = LazyThreadSafetyMode.NONE) {
        // One reused buffer for every getLocationInWindow call. Each call overwrites it, so its
        // two values must be read before the next call.
        IntArray(2)
    }

    /** 在线成员列表 */
    private val onlineList by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Holds at most three members. updateOnlineMembers clears and refills it, then hands it to
        // the member adapter.
        mutableListOf<IMChatRoomMember>()
    }

    /** 生命周期状态 */
    private val isStopped = AtomicBoolean(false)

    /** 布局绑定 */
    val binding: AudioMicroViewBinding

    /**
     * Created on first use by getAudioMicroViewAdapter. setMicStyle and branch 125 read the field
     * directly, so they do nothing while it is still null.
     */
    private var microViewAdapter: MicSeatAdapter? = null
    /**
     * Lazily builds the seat adapter once, but re-assigns roomData on every call. This keeps it in
     * step with micListener, which release() nulls.
     */
    private fun getAudioMicroViewAdapter(): MicSeatAdapter {
        if (microViewAdapter == null) {
            microViewAdapter = MicSeatAdapter()
            // Starts at ten seats. Branch 128 and bindRoomInfo later set it to the room's seat
            // count.
            microViewAdapter?.setItemLimit(10)
            microViewAdapter?.setHasStableIds(true)
            // When the adapter reports a size change, onMicSizeChanged resizes the message tab and
            // the grid's top margin.
            microViewAdapter?.sizeCallback = { reduce ->
                onMicSizeChanged(this@AudioMicroView, reduce)
            }
        }
        microViewAdapter?.roomData = micListener
        return microViewAdapter!!
    }

    private var onlineMemberAdapter: AudioOnlineMemberAdapter? = null
    /**
     * Built once with this view as its click listener. release sets the field back to null.
     */
    private fun getAudioOnlineMemberAdapter(): AudioOnlineMemberAdapter {
        if (onlineMemberAdapter == null) {
            onlineMemberAdapter = AudioOnlineMemberAdapter(R.layout.audio_room_online_item)
            onlineMemberAdapter?.setOnItemClickListener(this)
        }
        return onlineMemberAdapter!!
    }

    /** 展开折叠状态 */
    private var isExpanded = false

    /** 麦位行数（按每行5个麦位计算） */
    private var columnCount = 0

    /** 展开时的单行高度 */
    private var expandedRowHeight = 0

    /** 麦位总数 */
    private var seatCount: Int = 0

    init {
        val inflater = LayoutInflater.from(context)
        // Inflates into this view with attach set to true, so the binding's root becomes a child
        // of this FrameLayout-based view.
        binding = AudioMicroViewBinding.inflate(inflater, this, true)
        val mic_view = binding.rvMicro
        val rlv_member = binding.rvOnlineMember

        (mic_view.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // The getter also sets roomData from micListener at construction time.
        mic_view.adapter = (getAudioMicroViewAdapter())
        mic_view.overScrollMode = View.OVER_SCROLL_NEVER
        // Fixed size tells RecyclerView that adapter changes do not resize it, so item updates
        // skip a full relayout. toggleExpand and onMicSizeChanged still resize it through its
        // layout params.
        mic_view.setHasFixedSize(true)

        (rlv_member.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        rlv_member.adapter = (getAudioOnlineMemberAdapter())
        rlv_member.overScrollMode = View.OVER_SCROLL_NEVER
        rlv_member.setHasFixedSize(true)

        // 设置点击监听器
        binding.tvOwnerNick.isSelected = true

        // Each of these handlers passes this view and goes through _delegate, so none of them acts
        // before attachFragment.
        binding.layoutOwner.setOnClickListener { onOwnerClick(this@AudioMicroView) }
        binding.ivMore.setOnClickListener { showMoreMenu(this@AudioMicroView) }
        binding.hourRankView.setOnClickListener { showTopicDetail(this@AudioMicroView) }
        binding.tvContribute.setOnClickListener { showGuardDialog(this@AudioMicroView) }
        binding.tvOnlineNum.setOnClickListener { onRoomInfoClick(this@AudioMicroView) }
        binding.ivOwnerAvatar.setOnClickListener { onAvatarClick(this@AudioMicroView) }
        binding.tvOwnerNick.setOnClickListener { onAvatarClick(this@AudioMicroView) }
        ViewUtils.onClick(binding.layoutRoomInfo) { onRoomInfoClick(this@AudioMicroView) }
        ViewUtils.onClick(binding.tvGameRank) { RoomGameRankDialog.show(context) }
        ViewUtils.onClick(binding.roomInfoEntry) { onOwnerClick(this@AudioMicroView) }

        (binding.officeRankView as OfficeAudioRoomRankView).onMicUserClickListener = { uid ->
            onContributeClick(this@AudioMicroView, uid)
        }
        // Toggles between the wrap-content height and a two-row height.
        binding.ivExpand.setOnClickListener { toggleExpand() }
        // Opens the room level dialog for the current room. It needs both a delegate and a current
        // room.
        binding.ivRoomLevel.setOnClickListener { showRoomLevel(this@AudioMicroView) }

        mic_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })

        // Lifecycle callbacks (onStart/onStop) only arrive when the hosting context is a
        // LifecycleOwner. Otherwise the SVGA headwear is never paused or resumed.
        if (context is LifecycleOwner) {
            // Lets onStart/onStop pause and resume the headwear and drives release from onDestroy.
            // release removes this observer again.
            context.lifecycle.addObserver(this)
        } else {
            // With no LifecycleOwner, isStopped stays false, so wave updates are never gated.
            LogUtil.d("AudioMicroView", "Context is not LifecycleOwner: ${context.javaClass.simpleName}")
        }
    }

    /** 麦位用户点击 */
    private fun onContributeClick(view: AudioMicroView, targetUid: Long) {
        // Called with the uid picked on the official rank view. It opens the fragment's gift panel
        // aimed at that user.
        val delegate = view._delegate ?: return
        (delegate as AudioRoomDetailFragment).showGiftPanel(targetUid)
    }

    /** 点击房主头像：显示房主信息 */
    private fun onAvatarClick(view: AudioMicroView) {
        val delegate = view._delegate ?: return
        (delegate as AudioRoomDetailFragment).onMemberClick(null)
    }

    /** 麦位区域缩小/恢复时调整消息区与麦位列表 */
    private fun onMicSizeChanged(view: AudioMicroView, reduce: Boolean) {
        // reduce picks the smaller message-tab height and the reduced top margin for the seat
        // grid, and false picks the normal pair. Both come from dimension resources.
        val binding = view.binding
        val delegate = view._delegate
        // With no delegate, only the grid margin changes and the message tab is left alone.
        if (delegate != null) {
            val messageView: MessageView = (delegate as AudioRoomDetailFragment).binding.messageView
            val height = if (reduce) {
                messageView.resources.getDimensionPixelSize(R.dimen.audio_room_message_tab_reduce_height)
            } else {
                messageView.resources.getDimensionPixelSize(R.dimen.audio_room_message_tab_normal_height)
            }
            // The message view's binding may be null, and then the tab height is skipped while the
            // grid margin still applies.
            val tabLayout = messageView.binding?.tabLayout
            if (tabLayout != null) {
                val layoutParams = tabLayout.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = height
                    tabLayout.layoutParams = layoutParams
                }
            }
        }
        val params = binding.rvMicro.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = if (reduce) {
            view.resources.getDimensionPixelSize(R.dimen.audio_micro_rlv_reduce_top)
        } else {
            view.resources.getDimensionPixelSize(R.dimen.audio_micro_rlv_normal_top)
        }
        binding.rvMicro.layoutParams = params
        // Repositions the PK overlay once the grid has been laid out again with its new margin.
        view.refreshLayout()
    }

    /** 处理聊天室事件 */
    private fun handleRoomEvent(view: AudioMicroView, event: RoomEvent?) {
        // Ignores null events and event code 0. Codes not matched below fall through the when with
        // no effect.
        if (event == null || event.event == 0) return
        when (event.event) {
            // Refreshes the contribution total, hour rank, lock icon and expand button from the
            // event's room info.
            10 -> {
                view.setupContributeValue(event.roomInfo.receiveSum.toString())
                view.setupHourRankValue(event.roomInfo)
                view.updateRoomLock()
                view.updateExpandButton(event.roomInfo.seats)
            }
            // Updates the voice wave of each reported seat unless the host is stopped.
            13 -> {
                val micPositionList = event.micPositionList
                if (!view.isStopped.get()) {
                    // This user's own seat, so the local mute state can override the reported
                    // volume.
                    val myPosition = AvRoomDataManager.get()
                        .getMicPosition(ServiceLocator.get(IAuthCore::class.java).currentUid)
                    for (info in micPositionList) {
                        // findMicView returns null for seats that are not bound on screen, and
                        // those entries are skipped.
                        val waveView = view.findMicView(info.roomMicInfo.position, R.id.wave_view) as? MicroWaveView
                            ?: continue
                        // The own seat stops when muted locally, whatever volume the event
                        // reports.
                        if (myPosition == info.roomMicInfo.position && RtcEngineManager.get().isMute) {
                            waveView.stop()
                            continue
                        }
                        // A wave runs only for an unmuted seat with volume above 0. For example,
                        // volume 0 or a muted seat falls through to stop().
                        if (!info.roomMicInfo.isMicMute && info.volume > 0) {
                            waveView.start()
                            continue
                        }
                        waveView.stop()
                    }
                }
            }
            17 -> {
                // Re-checks the follow state against the current room. With no current room,
                // nothing happens.
                val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
                if (currentRoomInfo != null) {
                    view.checkFollow(currentRoomInfo)
                }
            }
            65 -> {
                // Shows the event's receive total and its game diamond count.
                view.setupContributeValue(event.receiveSum.toString())
                view.setGameRank(event.gameInDiamond)
            }
            119 -> {
                // Refreshes the hour rank and the three online avatars.
                view.setupHourRankValue(event.roomInfo)
                view.updateOnlineMembers()
            }
            125 -> {
                // Rebinds only the seats of the listed users, with the "diamond" payload. The seat
                // index comes from getMicPosition for each uid.
                val diamondInfos = event.diamondInfos
                if (!diamondInfos.isNullOrEmpty()) {
                    for (info in diamondInfos) {
                        view.microViewAdapter?.notifyItemChanged(
                            AvRoomDataManager.get().getMicPosition(info.uid), "diamond"
                        )
                    }
                }
            }
            // Applies a new seat count from the event's room info.
            128 -> {
                val roomInfo = event.roomInfo
                LogUtil.i("updateMicro", "updateMicroMode seats=" + roomInfo.seats)
                val seats = roomInfo.seats
                val binding = view.binding
                // Resets to the wrap-content, collapsed state unless the grid is expanded and the
                // seat count is unchanged. For example, expanded at 15 seats with the event still
                // at 15 keeps it expanded, while 15 to 20 collapses it and clears the cached row
                // values.
                if (!view.isExpanded || view.seatCount != seats) {
                    view.seatCount = seats
                    val params = binding.rvMicro.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.rvMicro.layoutParams = params
                    binding.ivExpand.setImageResource(R.mipmap.icon_collapse)
                    view.isExpanded = false
                    // Zeroing these makes toggleExpand measure rows and row height again for the
                    // new seat count.
                    view.columnCount = 0
                    view.expandedRowHeight = 0
                }
                // The new limit comes after the reset, so the next layout measures the new number
                // of seats.
                view.getAudioMicroViewAdapter().setItemLimit(roomInfo.seats)
                view.updateExpandButton(roomInfo.seats)
                view.refreshLayout()
                // Adds a listener so seat points are recomputed after the new layout.
                view.addLayoutListener()
            }
            // Both codes refresh the online count from the current room info, because null is
            // passed.
            34, 35 -> view.updateOnlineNum(null)
        }
    }

    /** 设置贡献值显示 */
    private fun setupContributeValue(value: String?) {
        // Null or empty shows "0", and any other string is shown as given.
        binding.tvContribute.text = if (value.isNullOrEmpty()) "0" else value
    }

    /** 设置小时榜值 */
    private fun setupHourRankValue(info: RoomInfo) {
    }

    fun updateExpandButton(itemLimit: Int) {
        // The button shows only above ten seats. For example, 10 hides it and 15 shows it.
        binding.ivExpand.visibility = if (itemLimit > 10) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null style, or one with no pic, clears both seat backgrounds. Otherwise pic becomes the
     * top background and lockPic the bottom one.
     */
    fun setMicStyle(shopping: RoomMicStyleBean?) {
        if (shopping == null || shopping.pic.isNullOrEmpty()) {
            // Nothing is done before the seat adapter exists.
            val adapter = microViewAdapter ?: return
            adapter.topBackground = null
            adapter.bottomBackground = null

            // Notifies every seat with the "PAYLOAD_BG" payload rather than a full rebind.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "PAYLOAD_BG")
            return
        }

        val adapter = microViewAdapter ?: return
        adapter.topBackground = shopping.pic
        adapter.bottomBackground = shopping.lockPic

        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "PAYLOAD_BG")
    }

    /**
     * Fills the owner card from the member on position -1 when that entry has both mic info and a
     * chat member. Otherwise it uses the cached user info of the room uid.
     */
    fun refreshAnchorInfo() {
        val owner = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
        val chatMember = owner?.mChatRoomMember
        if (owner?.mRoomMicInfo == null || chatMember == null) {
            val roomUid = AvRoomDataManager.get().roomUid
            val userInfo = ServiceLocator.get(IUserCore::class.java).getCacheUserInfoByUid(roomUid)
            if (userInfo == null) {
                // With nothing cached, it only requests the user. onRequestUserInfo binds the card
                // when the answer arrives.
                ServiceLocator.get(IUserCore::class.java).requestUserInfo(roomUid)
            } else {
                // On every path the avatar comes from the room info, not from the user record.
                val avatar = AvRoomDataManager.get()?.roomInfo?.avatar
                bindUserInfo(avatar, userInfo.erbanNo, userInfo.nick, userInfo.headwearVggUrl, userInfo.headwearUrl, userInfo.isHasPrettyErbanNo, userInfo.prettyLv, userInfo.isCustomHeadwear)
            }
        } else {
            val avatar = AvRoomDataManager.get()?.roomInfo?.avatar
            bindUserInfo(avatar, chatMember.erbanNo, chatMember.nick, chatMember.headwear_vgg_url, chatMember.headwear_url, chatMember.isHasPrettyErbanNo, chatMember.prettyLv, chatMember.isCustomHeadwear)
        }

        // The placeholder is only hidden here once an owner member sits on position -1. Nothing
        // here shows it again.
        val ownerCheck = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
        if (ownerCheck?.mChatRoomMember != null) {
            CollectionUtils.hide(binding.ownerPlaceholder)
        }

        // The lock icon is re-applied from the current room's password on every refresh.
        updateRoomLock()
    }

    /**
     * -2 refreshes the owner card and rebinds all seats with the "all" payload, -1 refreshes only
     * the owner card, and any other value rebinds that one seat with "item".
     */
    override fun onMicPositionChanged(position: Int) {
        val audioMicroViewAdapter = getAudioMicroViewAdapter()
        when {
            position == -2 -> {
                refreshAnchorInfo()
                audioMicroViewAdapter.notifyItemRangeChanged(0, audioMicroViewAdapter.getItemCount(), "all")
            }
            position == -1 -> {
                refreshAnchorInfo()
            }
            else -> {
                audioMicroViewAdapter.notifyItemChanged(position, "item")
            }
        }
    }

    /**
     * Exposes the report icon, which bindRoomInfo shows or makes invisible by owner status.
     */
    fun getReportView(): AppCompatImageView = binding.ivReport

    /**
     * Must run before any click or seat-size callback can reach the fragment.
     */
    fun attachFragment(fragment: AudioRoomDetailFragment) {
        this._delegate = fragment
    }

    /** 更新麦位和房主位置连接点 */
    fun updateMicPoints() {
        // Keys are -2 for the online count, -1 for the owner avatar and 0..n-1 for seat adapter
        // positions. Each value is the top-left of a gift-sized box centred on that view, in
        // window coordinates.
        val array = SparseArray<Point>(binding.rvMicro.childCount + 2)

        binding.tvOnlineNum.getLocationInWindow(location)
        array.put(
            -2, Point(
                location[0] + binding.tvOnlineNum.width / 2 - giftWidth / 2,
                location[1] + binding.tvOnlineNum.height / 2 - giftWidth / 2
            )
        )
        binding.ivOwnerAvatar.getLocationInWindow(location)
        array.put(
            -1, Point(
                location[0] + binding.ivOwnerAvatar.width / 2 - giftWidth / 2,
                location[1] + binding.ivOwnerAvatar.height / 2 - giftWidth / 2
            )
        )

        // Maps child index to adapter position. NO_POSITION (-1) and unknown layout managers
        // become 0. For example, first visible 5 and child 2 give key 7.
        val firstVisibleIndex = when (val lm = binding.rvMicro.layoutManager) {
            is GridLayoutManager -> lm.findFirstVisibleItemPosition()
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
            else -> 0
        }.coerceAtLeast(0)

        val adapterItemCount = getAudioMicroViewAdapter().getItemCount()
        val childCount = binding.rvMicro.childCount
        for (i in 0 until childCount) {
            val childView = binding.rvMicro.getChildAt(i)
            // Centres on the seat's micro_layout frame when the child has one, or else on the
            // whole item.
            val parentLayout = childView.findViewById<FrameLayout>(R.id.micro_layout)
            val targetView = parentLayout ?: childView
            targetView.getLocationInWindow(location)
            val point = Point(
                location[0] + targetView.width / 2 - giftWidth / 2,
                location[1] + targetView.height / 2 - giftWidth / 2
            )
            val globalIndex = firstVisibleIndex + i
            // Skips keys at or beyond the item count, so a stale child cannot add a seat that no
            // longer exists.
            if (globalIndex in 0 until adapterItemCount) {
                array.put(globalIndex, point)
            }
        }

        // Hands the whole point map to AvRoomDataManager in one call.
        AvRoomDataManager.get().setMicPoint(array)
    }

    /** 设置布局监听 */
    fun addLayoutListener() {
        // Recomputes all seat points after each layout of the grid, so points follow scrolling,
        // expanding and margin changes.
        binding.rvMicro.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMicPoints()
        }
    }

    /** 检查关注状态 */
    fun checkFollow(roomInfo: RoomInfo) {
        // The result sets the focus mark. Failures go to CheckFollowCallback. The subscription is disposed on detach through compositeDisposable.
        val checkFollow = SingleSubscribers.subscribe(
            RxNet.get().getServerApi().checkAttentions(
                ParamsFactory.create().apply {
                    // Sends the current uid, the auth ticket and the room id as request
                    // parameters.
                    this["uid"] = ServiceLocator.get(IAuthCore::class.java).currentUid.toString()
                    this["ticket"] = ServiceLocator.get(IAuthCore::class.java).ticket
                    this["roomId"] = roomInfo.roomId.toString()
                }).singleOrError(), { result: Any? ->
                // The answer says whether the user follows this room.
                val answer = result as? ServiceResult<*>
                // Only a successful answer whose data equals true counts as followed. False, null
                // or non-boolean data shows not-followed, and an unsuccessful answer changes
                // nothing.
                if (answer?.isSuccess == true) setFollowStatus(answer.data == true)
            },
            { throwable: Any? ->
                CheckFollowCallback(this@AudioMicroView).onFailure(-1, (throwable as? Throwable)?.message)
            }
        )
        // Cleared with the other subscriptions on detach, so a late answer does not reach a
        // detached view.
        compositeDisposable.add(checkFollow)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null data list ends the click at once.
        val data = getAudioOnlineMemberAdapter().getData() ?: return
        // Guards against positions outside the member list. For example, position 3 with three
        // members is ignored.
        if (data.isEmpty() || position < 0 || position >= data.size) return
        // A null entry also ends the click.
        val member = data[position] as IMChatRoomMember? ?: return

        // The member goes to the fragment's onMemberClick only when a delegate is set.
        val delegate = _delegate ?: return
        (delegate as AudioRoomDetailFragment).onMemberClick(member)
    }

    /**
     * Each attach adds one subscription to the room event stream and registers this view with
     * ServiceLocator. onDetachedFromWindow undoes both.
     */
    override fun onAttachedToWindow() {
        val eventBeanObservable = IMNetEaseManager.get().getChatRoomEventObservable()
        val disposable = eventBeanObservable.subscribe { event -> handleRoomEvent(this@AudioMicroView, event) }
        compositeDisposable.add(disposable)
        ServiceLocator.addClient(this)
        super.onAttachedToWindow()
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onAttentionRoom(attention: Boolean) {
        // True shows the followed drawable and false the follow drawable.
        if (attention) {
            binding.ivFocus.setImageResource(R.drawable.ic_video_room_has_focus)
        } else {
            binding.ivFocus.setImageResource(R.mipmap.ic_video_room_focus)
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(roomUid: String?, isSuccess: Boolean) {
        // Acts only when isRoomOwner accepts roomUid, and then resets the mark to not-followed.
        // isSuccess is not read.
        if (AvRoomDataManager.get().isRoomOwner(roomUid)) {
            binding.ivFocus.setImageResource(R.mipmap.ic_video_room_focus)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * The host's destroy is the point where release runs, not detach.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onDetachedFromWindow() {
        // Clearing disposes the current subscriptions but keeps the CompositeDisposable usable.
        // Subscriptions made after a reattach therefore stay active.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }

        // Pairs with addClient in onAttachedToWindow.
        ServiceLocator.removeClient(this)

        // The rank view jobs and animators are cancelled here. Pending hide and auto-fold work is
        // then dropped, so it cannot touch a detached view. release() runs at the host's destroy.

        val masterRankView = binding.masterRankView as AudioRoomMasterRankView
        masterRankView.hideJob?.cancel(null)
        masterRankView.hideJob = null

        val rankView = binding.officeRankView as OfficeAudioRoomRankView
        rankView.autoFoldJob?.cancel(null)
        rankView.autoFoldJob = null
        rankView.heightAnimator?.cancel()
        rankView.heightAnimator = null

        super.onDetachedFromWindow()
    }

    /** 点击房主信息 */
    private fun onOwnerClick(view: AudioMicroView) {
        // Opens the user info of the current room's uid. Without a delegate or a current room,
        // nothing happens.
        val delegate = view._delegate ?: return
        // The owner's card: his user info in the room.
        val ownerUid = AvRoomDataManager.get().currentRoomInfo?.uid ?: return
        (delegate as AudioRoomDetailFragment).showUserInfo(ownerUid)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(roomUid: String?) {
        // Marks followed only when isRoomOwner accepts roomUid.
        if (AvRoomDataManager.get().isRoomOwner(roomUid)) {
            binding.ivFocus.setImageResource(R.drawable.ic_video_room_has_focus)
        }
    }

    @CoreEvent(coreClientClass = IFaceCoreClient::class)
    fun onReceiveFace(faceReceiveInfos: List<FaceReceiveInfo>?) {
        // A null or empty batch is logged and dropped.
        if (faceReceiveInfos.isNullOrEmpty()) {
            LogUtil.i("AudioMicroViews", "onReceiveFace, faceReceiveInfos is null or empty.")
            return
        }
        for (info in faceReceiveInfos) {
            // Each face is shown on the seat of its sender.
            val micPosition = AvRoomDataManager.get().getMicPosition(info.uid)
            // Positions below -1 are skipped, while -1 is allowed and resolves to the owner's face
            // frame. For example, -2 is skipped and 0 maps to the first seat.
            if (micPosition < -1) continue
            val ivFaceFrame = (findMicView(micPosition, R.id.iv_face_frame) as? AppCompatImageView) ?: continue
            val w = ivFaceFrame.width; val h = ivFaceFrame.height
            // A frame with zero width or height has not been laid out. Scaled bitmaps need
            // positive sizes, so such a frame is skipped.
            if (w <= 0 || h <= 0) {
                LogUtil.i("FaceLoadUtil", "ImageView size invalid: w=$w, h=$h")
                continue
            }
            // Faces whose info cannot be found by id are skipped.
            val faceInfo = ServiceLocator.get(IFaceCore::class.java).findFaceInfoById(info.faceId) ?: continue
            // The time in the tag makes each send unique. A second face on the same seat replaces
            // the tag, so the earlier task's result is dropped.
            val tag = "face_load_tag_${info.uid}_${info.faceId}_${System.currentTimeMillis()}"
            ivFaceFrame.tag = tag
            // Decoding runs off the main thread through TaskExecutors, and faceLoadTask posts the
            // result back.
            TaskExecutors.execute(faceLoadTask(info, faceInfo, w, h, ivFaceFrame, tag))
        }
    }

    /**
     * Builds a sent face's animation off the main thread from its image files: the animation
     * frames spread over the face's duration, then, for a luck face, the results the sender got
     * side by side. The frame shows it only if it still carries [tag].
     */
    private fun faceLoadTask(
        info: FaceReceiveInfo, faceInfo: FaceInfo, w: Int, h: Int, ivFaceFrame: AppCompatImageView, tag: String
    ) = Runnable {
        LogUtil.d("FaceLoadUtil", "load face start")
        val resources = ivFaceFrame.resources
        val animation = AnimationDrawable()
        // Frames run from animStartPos to animEndPos inclusive. For example, 3..7 gives 5 frames,
        // and a 1000 ms duration gives 200 ms each.
        val frameCount = faceInfo.animEndPos - faceInfo.animStartPos + 1
        if (frameCount > 0) {
            // Keeps each frame at least 1 ms. For example, a 3 ms duration over 5 frames divides
            // to 0 and is raised to 1.
            val frameDuration = maxOf(faceInfo.animDuration / frameCount, 1)
            for (index in faceInfo.animStartPos..faceInfo.animEndPos) {
                // A file that fails to decode is left out, so the animation can hold fewer frames
                // than frameCount.
                val frame = BitmapFactory.decodeFile(faceInfo.getFacePath(index)) ?: continue
                animation.addFrame(BitmapDrawable(resources, Bitmap.createScaledBitmap(frame, w, h, true)), frameDuration)
            }
        }
        val results = info.resultIndexes
        if (faceInfo.isLuckFace && !results.isNullOrEmpty()) {
            // The results share the frame's width, one slot each.
            val resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            // Integer division splits the width evenly. For example, w=300 with three results
            // gives 100 px slots, and result 1 fills x 100..200. Any remainder stays blank on the
            // right.
            val slot = w / results.size
            results.forEachIndexed { i, index ->
                val image = BitmapFactory.decodeFile(faceInfo.getFacePath(index)) ?: return@forEachIndexed
                canvas.drawBitmap(image, null, Rect(i * slot, 0, (i + 1) * slot, h), null)
            }
            // The composed result becomes the final frame, shown for RESULT_SHOW_MILLIS.
            animation.addFrame(BitmapDrawable(resources, resultBitmap), RESULT_SHOW_MILLIS)
        }
        LogUtil.d("FaceLoadUtil", "load face end")
        // View changes must happen on the main thread, so the result is posted there.
        TaskExecutors.postToMain {
            // The tag check spots a recycled view that now belongs to another seat, so a stale
            // animation is not shown; one that is never shown is stopped and let go.
            if (ivFaceFrame.tag == tag) {
                // One-shot is set before start, so playback stops on the last frame instead of
                // looping.
                ivFaceFrame.setImageDrawable(animation)
                ivFaceFrame.scaleType = ImageView.ScaleType.CENTER_INSIDE
                animation.isOneShot = true
                animation.start()
            } else {
                LogUtil.w("FaceLoadUtil", "Tag mismatch, view reused. Expected=" + tag + ", Actual=" + ivFaceFrame.tag)
                animation.stop()
                animation.callback = null
            }
        }
    }

    @CoreEvent(coreClientClass = IFaceCoreClient::class)
    fun onReceiveMatchFace(faceAttachment: RoomMatchAttachment?) {
        if (faceAttachment == null) {
            LogUtil.i("AudioMicroViews", "onReceiveMatchFace, faceAttachment is null.")
            return
        }
        // The match face goes to the sender's seat, with the same rules as onReceiveFace.
        val micPosition = AvRoomDataManager.get().getMicPosition(faceAttachment.uid)
        if (micPosition < -1) return
        val ivFaceFrame = (findMicView(micPosition, R.id.iv_face_frame) as? AppCompatImageView) ?: return
        val numbers = faceAttachment.numArr
        val isSuccess = faceAttachment.isShowd
        // A shown match plays for 2000 ms and any other for 1000 ms.
        val duration = if (faceAttachment.isShowd) 2000 else 1000
        // A null or empty number array ends the call before any tag is set.
        if (ivFaceFrame.context == null || numbers == null || numbers.isEmpty()) return
        val w = ivFaceFrame.width; val h = ivFaceFrame.height
        if (w <= 0 || h <= 0) { LogUtil.i("FaceLoadUtil", "ImageView size invalid: w=$w, h=$h"); return }
        // The tag mixes the numbers' hash, the shown flag and the time. A newer load on the same
        // frame replaces it.
        val tag = "face_load_tag_match_${Arrays.hashCode(numbers)}_${isSuccess}_${System.currentTimeMillis()}"
        ivFaceFrame.tag = tag
        TaskExecutors.execute(MatchFaceLoader(ivFaceFrame, numbers, isSuccess, w, h, duration, tag))
    }

    /**
     * Handles only the room owner's user info, which answers the request made in
     * refreshAnchorInfo.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        if (userInfo != null && userInfo.uid == AvRoomDataManager.get().roomUid) {
            // The placeholder is hidden only when an owner member already sits on position -1. The
            // card is bound either way.
            if (AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)?.mChatRoomMember != null) {
                CollectionUtils.hide(binding.ownerPlaceholder)
            }

            val avatar = AvRoomDataManager.get()?.roomInfo?.avatar
            bindUserInfo(avatar, userInfo.erbanNo, userInfo.nick, userInfo.headwearVggUrl, userInfo.headwearUrl, userInfo.isHasPrettyErbanNo, userInfo.prettyLv, userInfo.isCustomHeadwear)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Re-enables the wave updates that onStop gated.
        isStopped.set(false)

        // Calls g() on the owner headwear and then on each bound seat's svgaWear. onStop calls e()
        // on the same views.
        binding.svgaHeadwear.g()

        val recyclerView = binding.rvMicro
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            // Only children that are currently attached are visited. Seats bound later are not
            // touched here.
            val holder = recyclerView.getChildViewHolder(child)
            // Only seat holders are resumed. Other children are skipped.
            if (holder !is MicSeatViewHolder) continue
            val itemBinding = holder.binding

            itemBinding.svgaWear.g()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Gates wave updates in branch 13 until onStart.
        isStopped.set(true)

        binding.svgaHeadwear.e()

        val recyclerView = binding.rvMicro
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val holder = recyclerView.getChildViewHolder(child)
            if (holder !is MicSeatViewHolder) continue
            val itemBinding = holder.binding

            itemBinding.svgaWear.e()
        }
    }

    /** 点击关注房间 */
    fun attentionRoom() {
        // With no current room, nothing is sent.
        val mCurrentRoomInfo =
            AvRoomDataManager.get().currentRoomInfo ?: return
        val attentionRoomObservable = SingleSubscribers.subscribe(
            RxNet.get().getServerApi().doAttentionRoom(
                ParamsFactory.create().apply {
                    this["uid"] = ServiceLocator.get(IAuthCore::class.java).currentUid.toString()
                    this["ticket"] = ServiceLocator.get(IAuthCore::class.java).ticket
                    this["roomId"] = mCurrentRoomInfo.roomId.toString()
                }).singleOrError(),
            { result: Any? ->
                // Followed: the focus mark shows it; a refusal shows the server's message.
                val answer = result as? ServiceResult<*>
                // On success the follow mark shows followed. Any other answer shows a toast with
                // the server's message.
                if (answer?.isSuccess == true) setFollowStatus(true) else ToastUtils.showToast(0, answer?.message)
            },
            { throwable: Any? -> ToastUtils.showToast(0, (throwable as? Throwable)?.message) }
        )
        compositeDisposable.add(attentionRoomObservable)
    }

    /** 查找麦位子view，-1 为房主位 */
    fun findMicView(micPosition: Int, viewId: Int): View? {
        // -1 maps to the owner's own wave and face views for those two ids only, and any other id
        // returns null. Seat positions resolve through the bound view holder, so a seat that is
        // not bound gives null.
        return if (micPosition == -1) {
            when (viewId) {
                R.id.wave_view -> binding.ownerWaveView
                R.id.iv_face_frame -> binding.ownerFaceFrame
                else -> null
            }
        } else {
            binding.rvMicro.findViewHolderForAdapterPosition(micPosition)?.itemView?.findViewById<View>(viewId)
        }
    }

    /**
     * Order matters: the observer goes first, so no lifecycle call reaches a half-released view.
     * The delegate goes next, so clicks stop. Holders are flagged before views are removed.
     */
    override fun release() {
        // 移除生命周期观察者
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)

        // 清除界面代理引用
        _delegate = null

        // 清理麦位ViewHolder
        val recyclerView = binding.rvMicro
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child)
            // Only seat holders carry loading state to reset. Other children are skipped.
            if (holder !is MicSeatViewHolder) continue
            val micHolder = holder
            micHolder.roomInfo = null
            micHolder.isLoading = false
            micHolder.loadTag = null
            // Marks the holder as released before its views are cleared.
            micHolder.isReleased = true
            micHolder.clearViews()
        }

        // 清理麦位适配器
        microViewAdapter?.roomData = null
        micListener = null

        recyclerView.removeAllViews()

        // 清理在线成员适配器
        onlineMemberAdapter?.setOnItemClickListener(null)
        // Empties the member adapter's data and then drops the adapter. The next getter call
        // builds a new one.
        onlineMemberAdapter?.getData()?.clear()
        onlineMemberAdapter = null
        binding.rvOnlineMember.removeAllViews()
        onlineList.clear()

        micListener = null
    }

    fun setFollowStatus(isFollow: Boolean) {
        // The owner's own view hides the mark, whatever isFollow says. Others see it with the
        // followed or follow drawable.
        val roomOwner = AvRoomDataManager.get().isRoomOwner
        val focusView = binding.ivFocus
        if (roomOwner) {
            ViewUtils.hide(focusView)
            focusView.setImageResource(R.drawable.ic_video_room_has_focus)
        } else {
            ViewUtils.show(focusView)
            if (!isFollow) {
                focusView.setImageResource(R.mipmap.ic_video_room_focus)
            } else {
                focusView.setImageResource(R.drawable.ic_video_room_has_focus)
            }
        }
    }

    /** 更新游戏排名显示 */
    fun setGameRank(giftCount: Long) {
        // The count is shown through StringFormatUtils.formatNumber.
        binding.tvGameRank.text = StringFormatUtils.formatNumber(giftCount)
    }

    /** 设置游戏排名可见性 */
    fun setGameRankVisible(visible: Boolean) {
        // The visible flag shows or hides the game rank text through ViewUtils.
        if (visible) {
            ViewUtils.show(binding.tvGameRank)
        } else {
            ViewUtils.hide(binding.tvGameRank)
        }
    }

    /**
     * Fills the whole area for a room: owner card, seat limit and expand button, online count and
     * members, hour rank, contribution, rank views, report icon and follow click.
     */
    fun bindRoomInfo(roomInfo: RoomInfo) {
        // 刷新房主信息
        refreshAnchorInfo()

        // 更新麦位相关 UI
        seatCount = roomInfo.seats
        getAudioMicroViewAdapter().setItemLimit(roomInfo.seats)
        updateExpandButton(roomInfo.seats)
        // Adds the layout listener that keeps seat points current.
        addLayoutListener()

        // 更新在线人数和在线成员
        updateOnlineNum(roomInfo)

        // 更新小时榜
        setupHourRankValue(roomInfo)

        // 自动连麦时贡献值清零
        if (AvRoomDataManager.get().isAutoLink) {
            // Changes the caller's RoomInfo as well, so its receiveSum reads 0 afterwards.
            roomInfo.receiveSum = 0L
        }
        // Shown after the auto-link reset, so auto-link rooms show "0".
        setupContributeValue(roomInfo.receiveSum.toString())

        val binding = binding
        val HourRankView = binding.hourRankView
        val OfficeAudioRoomRankView = binding.officeRankView
        // The hour rank view gets the same room info.
        HourRankView.setupHourRankView(roomInfo)

        // Official activity rooms hide the master rank and show the office rank. Other rooms hide
        // only the office rank and leave the master rank as it is.
        if (AvRoomDataManager.get().isOfficialActivityRoom) {
            binding.masterRankView.visibility = View.GONE
            if (OfficeAudioRoomRankView.visibility == View.GONE) OfficeAudioRoomRankView.visibility = View.VISIBLE
        } else {
            OfficeAudioRoomRankView.visibility = View.GONE
        }

        // 如果是房主则不需要举报
        binding.ivReport.visibility = if (AvRoomDataManager.get().isRoomOwner) View.INVISIBLE else View.VISIBLE

        // 关注
        binding.ivFocus.setOnClickListener {
            // Each click sends a follow request, whatever the current mark shows.
            attentionRoom()
        }
    }

    fun updateOnlineNum(roomInfo: RoomInfo?) {
        // Null falls back to the current room. When neither is available, the count is 99.
        val info = roomInfo ?: AvRoomDataManager.get().currentRoomInfo
        val onlineNum = info?.onlineNum ?: 99
        // Counts above 99 show "99+". For example, 150 shows "99+" and 42 shows "42".
        binding.tvOnlineNum.text = if (onlineNum > 99) "99+" else onlineNum.toString()
        // Also refreshes the three avatars.
        updateOnlineMembers()
    }

    fun updateOnlineMembers() {
        val roomList = AvRoomDataManager.get().onlineMemberList
        // An empty or null list returns early, and the avatars already shown stay.
        if (roomList.isNullOrEmpty()) return

        onlineList.clear()

        // Keeps the first three members. For example, five members show the first three and two
        // show both.
        val subList = if (roomList.size > 3) roomList.subList(0, 3) else roomList

        onlineList.addAll(subList)
        @Suppress("UNCHECKED_CAST")
        getAudioOnlineMemberAdapter().setNewData(onlineList as MutableList<Any>)
    }

    fun refreshLayout() {
        binding.rvMicro.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        }
        // The PK overlay is repositioned only after the grid has been laid out and only while a PK
        // is active.
        if (binding.rvMicro.isLaidOut) {
            val pkPresenter = AudioPkPresenter.getInstance()
            if (pkPresenter.pkActive) {
                pkPresenter.updatePkPosition()
            }
        }
    }

    /** 绑定房主用户信息 */
    fun bindUserInfo(avatar: String?, erbanNo: Long, nick: String?, headwearVggUrl: String?, headwearUrl: String?, isHasPrettyErbanNo: Boolean, prettyLv: Int, isCustomHeadwear: Boolean) {
        // The id area has three modes: a pretty id when present with a level above 0, a plain
        // number for an official tube viewer, and otherwise nothing.
        val binding = binding
        val owner_avatar: AppCompatImageView = binding.ivOwnerAvatar
        val user_header: AppCompatImageView = binding.ivHeadwear
        val user_id: TextView = binding.tvUserId
        val pretty_erban_no_ic: View = binding.layoutPrettyId
        val iv_vip_id: VipIdView = binding.vipIdView

        GlideImageLoader.loadCircleAvatar(owner_avatar, avatar)

        // The official tube check reads the logged-in user's cached info, not the owner passed in.
        val cacheLoginUserInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        if (isHasPrettyErbanNo && prettyLv > 0) {
            pretty_erban_no_ic.visibility = View.VISIBLE
            user_id.visibility = View.GONE
            iv_vip_id.visibility = View.VISIBLE
            iv_vip_id.setPrettyId(R.dimen.dp_9, prettyLv, erbanNo)
        } else {
            // Requires isOuterTube and officialLv equal to 1. A null cache counts as not official.
            val isOfficialTube = cacheLoginUserInfo != null && cacheLoginUserInfo.isOuterTube && cacheLoginUserInfo.officialLv == 1
            if (isOfficialTube) {
                pretty_erban_no_ic.visibility = View.VISIBLE
                iv_vip_id.visibility = View.GONE
                user_id.visibility = View.VISIBLE
                // Locale.US keeps the digits of the number the same across device locales.
                user_id.text = String.format(Locale.US, BasicConfig.INSTANCE.getStringFromId(R.string.me_user_id), erbanNo)
            } else {
                pretty_erban_no_ic.visibility = View.GONE
                user_id.visibility = View.GONE
                iv_vip_id.visibility = View.GONE
            }
        }

        // 用户名
        binding.tvOwnerNick.text = if (!nick.isNullOrEmpty()) nick else BasicConfig.INSTANCE.getStringFromId(R.string.caltevio_app_name)

        // An SVGA headwear takes precedence. It loads at 57 dp square after its URL passes through
        // CryptoUtils.decode, the static headwear is cleared, and the method returns early.
        if (!headwearVggUrl.isNullOrEmpty()) {
            SvgaLoader.loadHeadwear(this, binding.svgaHeadwear, CryptoUtils.decode(headwearVggUrl, "MIIBIjANBgkqhkiG9w0B"), true, DensityUtils.dp2px(57.0f), DensityUtils.dp2px(57.0f), isCustomHeadwear, nick)
            user_header.setImageDrawable(null)
            user_header.visibility = View.GONE
            return
        }

        // 用户头饰
        if (!headwearUrl.isNullOrEmpty()) {
            user_header.visibility = View.VISIBLE
            // Without an SVGA headwear, a static headwear URL shows through Glide, and an empty
            // one hides the view.
            GlideImageLoader.loadImage(user_header, headwearUrl)
        } else {
            user_header.setImageDrawable(null)
            user_header.visibility = View.GONE
        }
        val svgaImageView: SVGAImageView = binding.svgaHeadwear

        // With no SVGA headwear, a() and l() are called, the view is hidden, and its video item is
        // set to null, so a previous owner's headwear no longer shows.
        svgaImageView.a()
        svgaImageView.visibility = View.GONE
        svgaImageView.l()
        svgaImageView.clearAnimation()
        svgaImageView.setVideoItem(null)
    }

    fun updateRoomLock() {
        // The end-side drawable is the lock icon only when the room has a non-empty password.
        // Relative drawables put it on the end side in both text directions.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        val textView = binding.tvOwnerNick
        if (roomInfo != null && !roomInfo.roomPwd.isNullOrEmpty()) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context, R.mipmap.ic_audio_room_lock), null)
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    fun toggleExpand() {
        val adapter = getAudioMicroViewAdapter()

        if (columnCount == 0) {
            // Rows assume five seats each. For example, 15 seats give 3 and 12 give 2. The value
            // is computed only when it is 0.
            columnCount = adapter.getItemCount() / 5
        }

        val binding = binding
        val recyclerView = binding.rvMicro
        // Row height is taken from the measured collapsed height only when measured and with rows
        // above 0. For example, 600 px over 3 rows gives 200.
        if (expandedRowHeight == 0 && recyclerView.measuredHeight > 0 && columnCount > 0) {
            expandedRowHeight = recyclerView.measuredHeight / columnCount
        }

        val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams

        if (!isExpanded) {
            // Expanding fixes the height at two rows. For example, a 200 px row gives 400 px, and
            // the icon switches to the second state.
            params.height = expandedRowHeight * 2
            binding.ivExpand.setImageResource(R.mipmap.icon_expand2)
            isExpanded = true
        } else {
            // Collapsing returns to wrap content and clears both cached values, so the next expand
            // measures again.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivExpand.setImageResource(R.mipmap.icon_collapse)
            isExpanded = false
            columnCount = 0
            expandedRowHeight = 0
        }

        // Setting the params again applies the new height.
        recyclerView.layoutParams = params

        if (!isExpanded) {
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    recyclerView.removeOnLayoutChangeListener(this)
                }
            }
            recyclerView.addOnLayoutChangeListener(listener)
        }

        // Repositions the PK overlay and re-adds the point listener for the new height.
        refreshLayout()
        addLayoutListener()
    }

    private fun showMoreMenu(view: AudioMicroView) {
        val delegate = view._delegate ?: return
        val fragment = delegate as AudioRoomDetailFragment
        // The fragment's presenter decides whether the viewer is an outer tube.
        val presenter = fragment.getMvpPresenter() as AudioRoomDetailPresenter
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return

        // The capacity matches the entries added: 2 for the owner, 3 + 3 for an outer tube and 3
        // for others.
        val list = ArrayList<TaggedItem>(
            if (AvRoomDataManager.get().isRoomOwner) 2 else if (presenter.isOuterTube()) 6 else 3
        )
        // The owner gets only exit and minimize.
        if (AvRoomDataManager.get().isRoomOwner) {
            list.add(TaggedItem(fragment.getString(R.string.exit_the_room), fragment.exitListener))
            list.add(TaggedItem(fragment.getString(R.string.minimize_text), minimizeAction(fragment)))
        } else {
            if (presenter.isOuterTube()) {
                // The three penalty entries share one red color and one action, so each opens the
                // owner's user info dialog.
                val color = ContextCompat.getColor(fragment.mContext, R.color.color_D8281F)
                // The inspector's warning, kick and block are all given with a reason, through the
                // violation dialog for the room's owner.
                val penaltyAction = ActionListener { fragment.showUserInfoDialog(roomInfo.uid) }
                list.add(TaggedItem(color, fragment.getString(R.string.warn_anchor), penaltyAction))
                list.add(TaggedItem(color, fragment.getString(R.string.kick_out_room), penaltyAction))
                list.add(TaggedItem(color, fragment.getString(R.string.user_block), penaltyAction))
            }
            // Every non-owner gets exit, minimize and report.
            list.add(TaggedItem(fragment.getString(R.string.exit_the_room), fragment.exitListener))
            list.add(TaggedItem(fragment.getString(R.string.minimize_text), minimizeAction(fragment)))
            list.add(TaggedItem(fragment.getString(R.string.dialog_user_info_report_text),
                ActionListener { fragment.showReportMenu(roomInfo.uid) }))
        }
        // Shows the list in the fragment's common popup with a cancel label.
        fragment.getDialogManager().showCommonPopupDialog(fragment.getString(R.string.cancel), list)
    }

    /** The room stays on: the screen closes and the room goes on minimized. */
    private fun minimizeAction(fragment: AudioRoomDetailFragment) = ActionListener {
        // The minimize flag is set before finish, so the room is still marked minimized when the
        // screen closes.
        AvRoomDataManager.get().setMinimize(true)
        fragment.finish()
    }

    private fun showTopicDetail(view: AudioMicroView) {
        // Opens the room topic dialog through the fragment.
        val delegate = view._delegate ?: return
        val dialog = RoomTopicDetailDialog()
        (delegate as AudioRoomDetailFragment).showDialogFragment(dialog)
    }

    /** 房间等级：the room's level icon opens its level card with the daily sign-in */
    private fun showRoomLevel(view: AudioMicroView) {
        val delegate = view._delegate ?: return
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        (delegate as AudioRoomDetailFragment).showDialogFragment(RoomLevelDialog(roomInfo))
    }

    private fun showGuardDialog(view: AudioMicroView) {
        // Opens the fans week rank dialog with the fragment's context.
        val delegate = view._delegate ?: return
        RoomFansWeekRankDialog((delegate as AudioRoomDetailFragment).requireContext()).show()
    }

    private fun onRoomInfoClick(view: AudioMicroView) {
        val delegate = view._delegate ?: return
        val fragment = delegate as AudioRoomDetailFragment

        // The room owner gets the exit dialog, and everyone else gets the side recommendation in
        // the fragment's container.
        if (AvRoomDataManager.get().isRoomOwner) {
            fragment.exitRoomDialog()
            return
        }
        fragment.showSideRecommend(fragment.binding.fragmentContainer)
    }


    /**
     * A one-shot animation holds its last frame, so the composed result stays in view after the
     * animation ends.
     */
    private companion object {
        /** The luck face's results stay as the animation's last frame (a one-shot animation holds it). */
        const val RESULT_SHOW_MILLIS = 3000
    }
}
