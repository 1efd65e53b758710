/*
 * Shows a bottom-sheet ranking of room hosts: a three-slot grid for the last period's top entries,
 * a list for the current period, and a card for the current user's own standing. initView binds
 * the views, installs both adapters and subscribes to chat-room events. onInitData then reads the
 * current room and asks the presenter for the rank. The presenter answers through showRank or
 * onRankCleared, and both feed refreshRankViews. showRank also starts a countdown that reloads the
 * rank when the period ends. The showLoading flag passed to the presenter comes back in those
 * callbacks: true means a failed or empty load should switch to the empty state, while false
 * leaves the current views as they are. onDismiss cancels the timer and the event subscription.
 */
package com.caltevio.mobile.room.dialog.hour

import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qualerix.androidx.widget.DrawableTextView
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.hour.dialog.AudioMasterRankSupporterDialog
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.room.dialog.hour.adapter.AudioMasterLastRankAdapter
import com.caltevio.mobile.room.dialog.hour.adapter.AudioMasterRankAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo
import com.pelridor.xchat_core.room.bean.MasterRankNoticeInfo

import io.reactivex.internal.subscribers.LambdaSubscriber

import com.pelridor.erban.databinding.DialogAudioRoomMasterRankBinding

import java.util.ArrayList
import java.util.Objects

import unnamed.AudioMasterRankSupporterPresenter
import unnamed.TimeUtils
import unnamed.AudioMasterRankSupporterView
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.ViewUtils

@CreatePresenter(AudioMasterRankSupporterPresenter::class)
class AudioMasterRankDialog : BaseMvpStatusDialogFragment<AudioMasterRankSupporterView, AudioMasterRankSupporterPresenter>(), AudioMasterRankSupporterView {

    /**
     * Null until initView binds it; every view accessor below reads through it, so view updates
     * made before binding do nothing.
     */
    var binding: DialogAudioRoomMasterRankBinding? = null
    var lastRankAdapter: AudioMasterLastRankAdapter? = null
    var rankAdapter: AudioMasterRankAdapter? = null
    /**
     * At most one timer is kept: showRank cancels the old one before starting another, and
     * onDismiss cancels and clears it.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Set in onInitData from the current room and reused by the countdown reload and by
     * onRetryLoad.
     */
    var roomUid: Long = 0
    /**
     * Kept so onDismiss can dispose the chat-room event subscription made in initView.
     */
    var chatRoomEventSubscription: LambdaSubscriber<*>? = null
    /**
     * Starts as ROOM_TYPE_VOICE until onInitData copies the current room's type; it is also passed
     * to the supporter dialog.
     */
    var roomType: Int = ROOM_TYPE_VOICE

    override fun getLayoutId(): Int = R.layout.dialog_audio_room_master_rank

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView(root: View) {
        binding = DialogAudioRoomMasterRankBinding.bind(root)
        // Three columns, which matches the three padded slots that refreshRankViews always
        // supplies.
        lastRankRecycler()?.apply {
            // Item animations are off because each refresh replaces the whole list through
            // setNewData.
            itemAnimator = null
            layoutManager = NoBugGridLayoutManager(Objects.requireNonNull(this@AudioMasterRankDialog.context), 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingDecoration(DensityUtils.dp(4), 0, false))
            lastRankAdapter = AudioMasterLastRankAdapter(R.layout.item_rv_audio_master_last_rank).also { adapter = it }
        }
        rankRecycler()?.apply {
            itemAnimator = null
            layoutManager = NoBugLinearLayoutManager(Objects.requireNonNull(this@AudioMasterRankDialog.context), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingDecoration(0, DensityUtils.dp(6), false))
            rankAdapter = AudioMasterRankAdapter(R.layout.item_rv_audio_master_rank).also { adapter = it }
        }
        // Routes every chat-room event to onChatRoomEvent; showRank posts its notice on this same
        // observable.
        chatRoomEventSubscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe({ this.onChatRoomEvent(it) }) as LambdaSubscriber<*>
    }

    override fun onInitData() {
        // Hides the list and shows the loading view before the room is read, so an empty or
        // loading state is visible while the first request runs.
        refreshRankViews(null, showLoading = true)
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        // Without a current room there is no uid to query, so the dialog closes.
        if (roomInfo == null) {
            dismiss()
            return
        }
        roomUid = roomInfo.uid
        roomType = roomInfo.roomType
        getMvpPresenter()?.loadRankInfo(roomUid, roomType, true)
    }

    override fun onViewReady() {
        closeButton()?.apply { ViewUtils.setOnClick(this) { dismiss() } }
        // Only taps on a row's support-number child open that row's supporter list; clicks on the
        // row's other children are ignored.
        rankAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.dtvRankSupportNum) {
                return@setOnItemChildClickListener
            }
            val item = rankAdapter?.getItem(position) ?: return@setOnItemChildClickListener
            showSupporterList(item)
        }
    }

    override fun isCancelableDialog(): Boolean = true

    /**
     * A dim amount of 0 leaves the room behind undimmed; the window spans the full width and wraps
     * its content height.
     */
    override fun setDialogLayout(window: Window) {
        window.attributes?.apply {
            dimAmount = 0f
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSupporterListLoaded(list: List<*>?) = Unit

    /**
     * With showLoading false, which is a timer reload, a null result changes nothing and the
     * previous rank stays on screen.
     */
    override fun showRank(rankInfo: AudioMasterRankInfo?, showLoading: Boolean) {
        dismissStatusFragment()
        if (rankInfo == null) {
            if (showLoading) {
                refreshRankViews(null, showLoading = false)
            }
            return
        }
        val remainingMillis = rankInfo.countdownMillis
        // The old timer is cancelled first so that two onFinish callbacks cannot both reload the
        // rank.
        countdownTimer?.cancel()
        // Ticks once a second; for example, 65000 ms left starts the clock at about 65 seconds and
        // counts down from there.
        countdownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.tvRankTime?.text = TimeUtils.formatClock(millisUntilFinished)
            }

            // The rank period has ended: the rank is loaded again, without the loading view.
            override fun onFinish() {
                getMvpPresenter()?.loadRankInfo(roomUid, roomType, false)
            }
        }
        countdownTimer?.start()
        refreshRankViews(rankInfo, showLoading = false)
        val me = rankInfo.me
        // A notice is posted only when the user holds a positive rank; a missing user or rank 0
        // stops here.
        if (me == null || me.rank <= 0) {
            return
        }
        val notify = MasterRankNoticeInfo()
        notify.rank = me.rank.toLong()
        notify.settlement = false
        // 168: master rank notice event
        IMNetEaseManager.get().getChatRoomEventObservable()
                .onNext(RoomEvent().setEvent(168).setMasterRankNoticeInfo(notify))
    }

    /**
     * Same empty-state rule as a null result in showRank: only a load made with showLoading true
     * switches to the empty view.
     */
    override fun onRankCleared(showLoading: Boolean) {
        dismissStatusFragment()
        if (showLoading) {
            refreshRankViews(null, showLoading = false)
        }
    }

    private fun onChatRoomEvent(roomEvent: RoomEvent) {
        if (view == null || roomEvent.getEvent() != RoomEvent.MASTER_RANK_SUPPORT || roomEvent.getAudioMasterRankSupportInfo() == null) {
            return
        }
    }

    fun refreshRankViews(rankInfo: AudioMasterRankInfo?, showLoading: Boolean) {
        // The top three slots are always filled, padded with empty entries
        val lastUsers = rankInfo?.lastRankList?.takeIf { it.isNotEmpty() } ?: ArrayList()
        while (lastUsers.size < 3) {
            lastUsers.add(AudioMasterRankListInfo())
        }
        lastRankAdapter?.setNewData(lastUsers)

        val rankUsers = rankInfo?.rankList
        // The empty case hides the list container and shows either the loading view or the empty
        // image, depending on showLoading.
        if (rankInfo == null || rankUsers == null || rankUsers.isEmpty()) {
            rankListContainer()?.visibility = View.GONE
            if (showLoading) {
                showLoading()
            } else {
                showNoData(R.mipmap.ic_audio_master_rank_empty, getString(R.string.rank_no_data))
            }
            // Clears any rows from an earlier load so that stale entries are not kept under the
            // empty state.
            rankAdapter?.setNewData(null)
        } else {
            rankListContainer()?.visibility = View.VISIBLE
            rankAdapter?.setNewData(rankInfo.rankList)
        }

        val me = rankInfo?.me
        avatarImage()?.let {
            GlideImageLoader.loadImageWithBorder(it, me?.avatar, ViewUtils.getColor(R.color.color_FFF5D0), 2f)
        }
        // A missing user counts as rank 0, which later shows the "N+" badge and the distance row.
        val rank = me?.rank ?: 0L
        // Ranks 1 to 3 get an image badge with no text; otherwise the badge is text: rank 7 shows
        // "7", while rank 25 and rank 0 both show "N+".
        if (rank in 1L..3L) {
            rankBadge()?.setBackgroundResource(when (rank) {
                1L -> R.mipmap.ic_audio_master_rank_first
                2L -> R.mipmap.ic_audio_master_rank_second
                else -> R.mipmap.ic_audio_master_rank_third
            })
            rankBadge()?.text = ""
        } else {
            rankBadge()?.background = null
            rankBadge()?.text = if (rank in 1L..20L) rank.toString() else "N+"
        }
        countryIcon()?.let {
            GlideImageLoader.loadImageWithCurrentDrawable(it, me?.countryIcon)
        }
        nickText()?.text = me?.nick ?: "--"
        // Rank 1 has nobody above it, so the distance label and score are hidden; every other rank
        // shows the difference score, with a label chosen by whether the rank is within 1 to 20.
        if (rank == 1L) {
            distanceLabel()?.visibility = View.GONE
            differenceScoreText()?.visibility = View.GONE
        } else {
            distanceLabel()?.visibility = View.VISIBLE
            differenceScoreText()?.visibility = View.VISIBLE
            distanceLabel()?.text = getString(if (rank in 1L..20L) R.string.distance_from_rank else R.string.distance_from_up_rank)
            differenceScoreText()?.text = StringFormatUtils.formatLong(me?.differenceScore ?: 0L)
        }

        // Only ranks 1 to 3 get the highlighted card background; other ranks have their background
        // removed.
        if (rank in 1L..3L) {
            rankBackground()?.setBackgroundResource(R.mipmap.bg_audio_master_rank_first)
        } else {
            rankBackground()?.background = null
        }

        supporterButton()?.text = ViewUtils.getFormattedString(R.string.rank_supporter, (me?.supporterCount ?: 0).toString())
        supporterButton()?.let {
            // The listener is set again on each refresh so that it captures the latest user; a
            // null user makes the click do nothing.
            ViewUtils.setOnClick(it) { showSupporterList(me) }
        }
    }

    private fun showSupporterList(rankUser: AudioMasterRankListInfo?) {
        rankUser ?: return
        // Added to the child fragment manager so the supporter dialog belongs to this dialog;
        // commitAllowingStateLoss lets the commit go through after state is saved, at the cost of
        // that transaction's state.
        childFragmentManager.beginTransaction()
                .add(AudioMasterRankSupporterDialog().apply {
                    // The "roomUid" key carries the ranked user's uid, not this dialog's roomUid
                    // field.
                    arguments = bundleOf("roomUid" to rankUser.uid, "roomType" to roomType, "userNum" to rankUser.supporterCount)
                }, "AudioMasterRankSupporterDialog")
                .commitAllowingStateLoss()
    }

    /**
     * All of these accessors return null until binding is set.
     */
    private fun closeButton(): View? = binding?.dtvMasterRankBack

    private fun rankListContainer(): View? = binding?.srlRankList

    private fun lastRankRecycler(): RecyclerView? = binding?.rvLastRankList

    private fun rankRecycler(): RecyclerView? = binding?.rvMasterRank

    private fun avatarImage(): AppCompatImageView? = binding?.ivMasterRankAvatar

    private fun countryIcon(): AppCompatImageView? = binding?.ivMaterRankCountry

    private fun nickText(): AppCompatTextView? = binding?.tvMasterRankNick

    private fun distanceLabel(): AppCompatTextView? = binding?.dtvMasterRankDistance

    private fun rankBadge(): TextView? = binding?.tvMasterRankPosition

    private fun differenceScoreText(): AppCompatTextView? = binding?.tvMasterRankHot

    private fun rankBackground(): AppCompatImageView? = binding?.ivRankBackground

    private fun supporterButton(): DrawableTextView? = binding?.dtvMasterRankSupportNum

    override fun onRetryLoad() {
        showLoading()
        // A retry shows loading itself and passes true, so an empty result shows the empty state.
        getMvpPresenter()?.loadRankInfo(roomUid, roomType, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The subscription is disposed only if it is still live, and the field is then cleared.
        chatRoomEventSubscription?.takeUnless { it.isDisposed }?.dispose()
        chatRoomEventSubscription = null
        // Cancelling the timer stops onFinish from asking the presenter for a reload after the
        // dialog has closed.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private companion object {
        const val ROOM_TYPE_VOICE = 3
    }
}
