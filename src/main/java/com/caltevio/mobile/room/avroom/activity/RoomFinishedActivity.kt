/*
 * Shows the screen after a room has ended: the owner's name and avatar, a follow button and a
 * two-column grid of recommended rooms. onCreate registers with ServiceLocator for core events,
 * sets up the grid and asks RoomFinishedPresenter for the closed room's data using the intent's
 * uid and type. showRoomClosedInfo fills the views, or finishes the screen when there is no data.
 * The follow button asks the presenter to flip the follow state, and the outcome returns through
 * praise-core events, which act only when their uid matches the room owner. onDestroy removes the
 * client again.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.avroom.adapter.video.VideoRoomClosedAdapter
import com.pelridor.erban.databinding.ActivityRoomFinishedBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import kotlin.LazyThreadSafetyMode
import unnamed.LifecycleBindingDelegate
import unnamed.GlideImageLoader
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.RoomNavigator
import unnamed.singleClick

@CreatePresenter(RoomFinishedPresenter::class)
class RoomFinishedActivity : BaseMvpActivity<RoomFinishedView, RoomFinishedPresenter>(),
    RoomFinishedView , BaseQuickAdapter.OnItemClickListener {

    companion object

    /**
     * Owner uid from the closed-room data, not from the intent; it stays 0 until
     * showRoomClosedInfo runs, and the praise events compare against its string form.
     */
    private var roomUid = 0L
    private var roomId = 0L
    /**
     * Built on first use with no locking, since the mode is NONE.
     */
    private val roomAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VideoRoomClosedAdapter(R.layout.item_home_live_room)
    }

    /**
     * Current follow state; the follow button sends its negation.
     */
    private var isAttention: Boolean = false
    private val _binding: ActivityRoomFinishedBinding by LifecycleBindingDelegate(
        this,
        R.layout.activity_room_finished
    )
    override fun showLoading(loadingView: View) {
        //do nothing
    }

    override fun showRoomClosedInfo(roomClosedInfo: RoomClosedInfo?) {
        roomClosedInfo?.apply {
            _binding.tvTitle.text = title
            roomUid = uid
            // The qualified this is needed because inside apply a bare roomId would refer to the
            // info's own property.
            this@RoomFinishedActivity.roomId = roomId
            GlideImageLoader.loadImageWithFade(_binding.ivAvatar, avater)
            setAttentionState(roomClosedInfo.isAttentions)
            // A null or empty recommends list hides the title and clears the grid.
            roomClosedInfo.recommends?.takeIf { it.isNotEmpty() }?.apply {
                _binding.tvRecommendTitle.visibility = View.VISIBLE
                roomAdapter.setNewData(this)
            } ?: run {
                _binding.tvRecommendTitle.visibility = View.GONE
                roomAdapter.setNewData(null)
            }
        } ?: run {
            // With no data the screen closes itself.
            finish()
        }
    }

    override fun setAttentionState(attention: Boolean) {
        isAttention = attention
        _binding.tvAttention.text = getString(if (attention) R.string.has_attention else R.string.live_finish_add_attention)
        // The background is the same in both states; only the text changes.
        _binding.tvAttention.setBackgroundResource(R.drawable.bg_room_video_finish_btn)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering lets the @CoreEvent methods receive praise events; onDestroy removes the
        // client.
        ServiceLocator.addClient(this)
        // This local shadows the field; the field is set only by showRoomClosedInfo.
        val roomUid = intent?.getLongExtra("ROOM_UID", 0L) ?: 0L
        val roomType = intent?.getIntExtra("ROOM_TYPE", 0) ?: 0
        _binding.scrollView.smoothScrollTo(0, 20)
        _binding.rvRecommend.apply {
            layoutManager = GridLayoutManager(this@RoomFinishedActivity, 2)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            adapter = roomAdapter
            isFocusableInTouchMode = false
            setHasFixedSize(true)
        }

        mvpPresenter.getRoomClosedData(roomUid, roomType = roomType)
        roomAdapter.onItemClickListener = this
        //关注
        _binding.tvAttention.singleClick {
            // Sends the field's uid and the flipped state, e.g. currently following sends false.
            mvpPresenter.setAttention(this@RoomFinishedActivity.roomUid, !isAttention)
        }
        _binding.btnClose.setOnClickListener {
            finish()
        }
        _binding.btnBack.setOnClickListener {
            finish()
        }

    }

    // The names this screen gives the views of activity_room_finished.
    private val ActivityRoomFinishedBinding.tvTitle get() = nickTextView
    private val ActivityRoomFinishedBinding.ivAvatar get() = avatarView
    private val ActivityRoomFinishedBinding.tvRecommendTitle get() = moreTextView
    private val ActivityRoomFinishedBinding.tvAttention get() = homePageButton
    private val ActivityRoomFinishedBinding.scrollView get() = rootScrollView
    private val ActivityRoomFinishedBinding.rvRecommend get() = recyclerView
    private val ActivityRoomFinishedBinding.btnClose get() = closeTextView
    private val ActivityRoomFinishedBinding.btnBack get() = leftImageView

    // The follow button's answer comes back as the praise core's events about the room's owner.
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(likedUid: String?) {
        // Compared as strings, e.g. roomUid 123 matches "123"; events about other users are
        // ignored.
        if (likedUid == roomUid.toString()) setAttentionState(true)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(canceledUid: String?, displayDialog: Boolean) {
        if (canceledUid == roomUid.toString()) setAttentionState(false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(message: String?, likedUid: String?) {
        // Failure messages are shown only for this room's owner.
        if (likedUid == roomUid.toString()) toast(message)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraiseFaith(message: String?, canceledUid: String?) {
        if (canceledUid == roomUid.toString()) toast(message)
    }

    override fun onDestroy() {
        ServiceLocator.removeClient(this)
        super.onDestroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull makes a position outside the data do nothing.
        roomAdapter.data.getOrNull(position)?.apply {
            RoomNavigator.enterRoom(
                this@RoomFinishedActivity,
                uid,
                type,
                avatar
            )
        }
    }


}
