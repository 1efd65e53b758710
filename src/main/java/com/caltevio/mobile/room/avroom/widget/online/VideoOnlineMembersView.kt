/*
 * Shows a room's online members as one horizontal row plus a count label, and hands taps on them
 * to a MemberCallback. setupOnlineMembers2 puts VIP members ahead of regular ones, and the list
 * overload passes a list as given; both replace the adapter data outright. A tap on a row goes
 * through a 600 ms repeat filter in onItemClick before the member reaches the callback. A tap on
 * the count label hands over null. onDetachedFromWindow drops the binding, adapter and callback,
 * after which the setters no longer touch any view.
 */
package com.caltevio.mobile.room.avroom.widget.online

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.LayoutWidgetOnlineMemberBinding
import com.caltevio.mobile.room.avroom.adapter.set.OnlineMembersAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.room.bean.IMChatMembers
import unnamed.CollectionUtils
import unnamed.DataBinderUtil
import unnamed.MemberCallback

/**
 * 房间在线成员视图
 */
class VideoOnlineMembersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BaseQuickAdapter.OnItemClickListener {

    private var enabled: Boolean = false

    /**
     * Null once the view is detached; every use goes through ?. so calls made after detach are
     * skipped.
     */
    private var binding: LayoutWidgetOnlineMemberBinding? = null
    private var adapter: OnlineMembersAdapter? = null
    private var membersClickListener: MemberCallback? = null
    /**
     * Time in ms of the last row tap, whether it was let through or ignored; 0 means no tap yet,
     * so the first tap always passes.
     */
    private var lastClickTime = 0L

    companion object {
        const val DEFAULT_TYPE = 0
    }

    init {
        binding = DataBinderUtil.inflateBinding(
            LayoutInflater.from(getContext()),
            R.layout.layout_widget_online_member,
            this,
            true
        )

        // RecyclerView 模式
        val mAdapter = OnlineMembersAdapter(R.layout.video_room_online_item)
        mAdapter.onItemClickListener = this
        adapter = mAdapter
        binding?.memberList?.run {
            // Horizontal layout with vertical scrolling switched off, so only sideways drags move
            // the row.
            layoutManager = object : NoBugLinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
            (this.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // While the row is dragged sideways the room's pager may not take the gesture.
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Idle or settling passes false, which hands touch interception back to the
                    // parent.
                    recyclerView.parent?.requestDisallowInterceptTouchEvent(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                }
            })
            this.adapter = mAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Clears listeners, data and references so the row stops holding the callback; the binding is
     * unbound before it is nulled.
     */
    override fun onDetachedFromWindow() {
        binding?.memberList?.clearOnScrollListeners()
        adapter?.onItemClickListener = null
        adapter?.data?.clear()
        adapter = null
        binding?.unbind()
        binding = null
        this.membersClickListener = null
        super.onDetachedFromWindow()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val curTime = System.currentTimeMillis()
        // 第一次点击/两次点击间隔先经过点击事件
        val isDoubleClick: Boolean = if (lastClickTime == 0L) {
            lastClickTime = curTime
            false
        } else {
            // Every tap moves lastClickTime, so a quick series stays blocked: taps at 1000, 1500
            // and 2200 ms pass, drop (500 ms gap) and pass (700 ms gap).
            val doubleClick = curTime - lastClickTime <= 600L
            lastClickTime = curTime
            doubleClick
        }
        if (isDoubleClick) {
            return
        }
        // A position outside the current data is dropped, so a stale index after the list shrank
        // sends nothing; the item is cast to IMChatRoomMember.
        this.adapter?.data?.takeIf { position >= 0 && position < it.size }?.let { data ->
            membersClickListener?.onMemberSelected(data[position] as IMChatRoomMember)
        }
    }

    fun setOnMembersClickListener(listener: MemberCallback?) {
        this.membersClickListener = listener
        // The count opens the whole online list: no member is handed over.
        binding?.memberCountText?.setOnClickListener { listener?.onMemberSelected(null) }
    }

    fun setupOnlineMembers(membersCount: String) {
        binding?.memberCountText?.text = membersCount
    }

    /**
     * Null members, or a missing adapter, ends in setNewData(null), which empties the row.
     */
    fun setupOnlineMembers2(members: IMChatMembers?) {
        var hasData = false
        if (members != null) {
            val memberList = ArrayList<IMChatRoomMember>()
                .apply {
                    // VIP members are added first, then regular members; an empty or missing list
                    // adds nothing.
                    if (CollectionUtils.isNotEmpty(members.vipMemberList)) {
                        addAll(members.vipMemberList)
                    }
                    if (CollectionUtils.isNotEmpty(members.memberList)) {
                        addAll(members.memberList)
                    }
                }
            // Scrolls back to the start, and scrollToPositionWithOffset then jumps there at once.
            binding?.memberList?.smoothScrollToPosition(0) // RecyclerView 模式
            (binding?.memberList?.layoutManager as? NoBugLinearLayoutManager)?.scrollToPositionWithOffset(
                0,
                0
            ) // RecyclerView 模式
            if (adapter != null) {
                adapter?.setNewData(memberList as List<Any>)
                hasData = true
            }
        }
        if (!hasData) {
            adapter?.setNewData(null)
        }
        // 人员变动，更新在线人数
        try {
            // The label is rewritten only when it holds a number up to 20 that differs from the
            // row size: "12" with 15 rows becomes "15", "35" stays, and a blank label counts as 0.
            val count = adapter?.data?.size ?: 0
            var oldListNum = binding?.memberCountText?.text.toString()
            if (oldListNum.isEmpty()) {
                oldListNum = "0"
            }
            // Non-numeric label text makes toInt throw; the catch below leaves the label as it
            // was.
            val num = oldListNum.toInt()
            if (count != num && num <= 20) {
                binding?.memberCountText?.text = "$count"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupOnlineMembers(memberList: List<IMChatRoomMember>) {
        adapter?.setNewData(memberList)
    }
}
