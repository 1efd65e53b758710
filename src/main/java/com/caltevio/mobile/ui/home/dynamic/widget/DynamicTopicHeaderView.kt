/*
 * The header of a topic screen: title, content, popularity and avatar, plus an optional two-sided
 * vote area. setupDynamicTopicHeaderView stores the DynamicTopicInfo and renders it. When isOpenPk
 * is set, it feeds both VoteBtnView options and the VoteView bar from the topic's titles and
 * counts. Taps on the two vote buttons go to VoteTopicListener. Whether a tap is a side vote or a
 * plain voteTopicClick depends on the stored topic's isSelect. setupVoteTopicStatus records a vote
 * locally by counting it and re-rendering the same object. It does nothing until a topic has been
 * set up.
 */
package com.caltevio.mobile.ui.home.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import unnamed.GlideImageLoader

class DynamicTopicHeaderView : RelativeLayout {
    /**
     * Public so the owning screen can reach the vote bar.
     */
    var seekBar: VoteView
    private var tvTopic: TextView
    private var ivAvatar: ImageView
    private var tvTopicCount: TextView
    private var ivBlurAvatar: ImageView
    private var flVoteContent: ConstraintLayout
    private var tvTopicContent: TextView
    /**
     * JvmField exposes both vote buttons as plain fields to Java callers.
     */
    @kotlin.jvm.JvmField
    var tvLeftBtn: VoteBtnView
    @kotlin.jvm.JvmField
    var tvRightBtn: VoteBtnView
    private var tvLeftContent: TextView
    private var tvRightContent: TextView
    /**
     * The last topic rendered; the click listeners read its isSelect, and setupVoteTopicStatus
     * changes it in place.
     */
    private var topicInfo: DynamicTopicInfo? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        // Inflating into this view lets the findViewById calls below search the inflated layout; a
        // lookup returning null would fail these non-null fields.
        inflate(context, R.layout.layout_topic_header, this)
        seekBar = findViewById(R.id.seekBar)
        tvTopic = findViewById(R.id.tv_topic)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvTopicCount = findViewById(R.id.tv_topic_count)

        ivBlurAvatar = findViewById(R.id.iv_blur_avatar)
        flVoteContent = findViewById(R.id.cl_vote_content)
        tvTopicContent = findViewById(R.id.tv_topic_content)
        tvLeftBtn = findViewById(R.id.vbv_left_view)
        tvRightBtn = findViewById(R.id.vbv_right_view)
        tvLeftContent = findViewById(R.id.tv_left)
        tvRightContent = findViewById(R.id.tv_right)
        // The two buttons get different listener classes, which differ only when no topic has been
        // set yet.
        tvLeftBtn.setOnClickListener(TopicHeaderClickListener(this))
        tvRightBtn.setOnClickListener(TopicRightClickListener(this))
    }

    /** The topic page's side of the vote buttons: a vote for one side, or a tap once voted. */
    interface VoteTopicListener {
        fun leftVoteTopicClick()
        fun rightVoteTopicClick()
        fun voteTopicClick()
    }

    /**
     * Every call goes through a safe call, so a tap with no listener set does nothing.
     */
    var voteTopicListener: VoteTopicListener? = null

    fun setOnVoteTopicClickListener(voteTopicListener: VoteTopicListener?) {
        this.voteTopicListener = voteTopicListener
    }

    fun setupDynamicTopicHeaderView(topicInfo: DynamicTopicInfo) {
        this.topicInfo = topicInfo
        tvTopic.text = topicInfo.title
        tvTopicContent.text = topicInfo.content
        // The label and the hot value are joined directly; for example, the label followed by 120.
        tvTopicCount.text = context.getString(R.string.s_popularity) + topicInfo.hot
        // Both image views load headPic, cropped to a circle for ivBlurAvatar and rounded for
        // ivAvatar.
        GlideImageLoader.loadCircleAvatar(ivBlurAvatar, topicInfo.headPic)
        GlideImageLoader.loadRoundedAvatar(ivAvatar, topicInfo.headPic)

        if (topicInfo.isOpenPk) {
            flVoteContent.visibility = VISIBLE
            seekBar.visibility = VISIBLE
            tvLeftContent.text = topicInfo.lContent
            tvRightContent.text = topicInfo.rcontent
            // Both buttons get the same selection and both titles; each picks its own title and
            // check mark from its own side attribute.
            tvLeftBtn.setupOption(topicInfo.isSelect, topicInfo.lTitle, topicInfo.rTitle)
            tvRightBtn.setupOption(topicInfo.isSelect, topicInfo.lTitle, topicInfo.rTitle)
            // The raw counts become the bar's labels; for example, lNumber 3 and rNumber 1 show
            // "3" and "1".
            seekBar.updateVotes(topicInfo, topicInfo.lNumber.toString(), topicInfo.rNumber.toString())
        } else {
            // With the vote turned off, both the option area and the bar are hidden.
            flVoteContent.visibility = GONE
            seekBar.visibility = GONE
        }
    }


    /**
     * An isSelect of 1 counts a left vote, and any other value counts a right one. The topic is
     * then rendered again, which disables both buttons and resizes the bar. For example, 3 to 1
     * with isSelect 1 becomes 4 to 1, a 0.8 left share. Each call counts one more vote.
     */
    fun setupVoteTopicStatus(isSelect: Int) {
        topicInfo?.let {
            it.isSelect = isSelect
            if (isSelect == 1) {
                it.lNumber++
            } else {
                it.rNumber++
            }
            setupDynamicTopicHeaderView(it)
        }
    }

   private class TopicHeaderClickListener(var dynamicTopicHeaderView: DynamicTopicHeaderView) : OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.vbv_left_view) {
                // The left vote fires when unvoted, i.e. when isSelect is 0. Otherwise
                // the generic voteTopicClick fires.
                if (dynamicTopicHeaderView.topicInfo == null || dynamicTopicHeaderView.topicInfo!!.isSelect == 0) {
                    dynamicTopicHeaderView.voteTopicListener?.leftVoteTopicClick()
                } else {
                    dynamicTopicHeaderView.voteTopicListener?.voteTopicClick()
                }
            } else {
                // For any other view id, the same rule picks the right-side vote.
                if (dynamicTopicHeaderView.topicInfo == null || dynamicTopicHeaderView.topicInfo!!.isSelect == 0) {
                    dynamicTopicHeaderView.voteTopicListener?.rightVoteTopicClick()
                } else {
                    dynamicTopicHeaderView.voteTopicListener?.voteTopicClick()
                }
            }
        }
    }
    private class TopicRightClickListener(var topicHeaderView: DynamicTopicHeaderView):OnClickListener{
        override fun onClick(v: View) {
            // The safe call yields null, not 0, when no topic is set, so before any setup a right
            // tap reports voteTopicClick while a left tap reports a left vote.
            if (topicHeaderView.topicInfo?.isSelect == 0) {
                topicHeaderView.voteTopicListener?.rightVoteTopicClick()
            } else {
                topicHeaderView.voteTopicListener?.voteTopicClick()
            }
        }

    }
}
