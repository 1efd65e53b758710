/*
 * A two-segment horizontal bar that splits its width between the left and right vote counts.
 * updateVotes computes the left share and gives the two segments weights of that share and of the
 * rest. It picks end backgrounds for the two labels when one side has every vote, then writes the
 * two label texts. DynamicTopicHeaderView calls it with the counts as the labels.
 */
package com.caltevio.mobile.ui.home.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo

class VoteView : LinearLayout {
    private val tvApproveOfTv: TextView
    private val tvApproveOf: View
    private val tvOpposeTv: TextView
    private val tvOppose: View

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_vote, this)
        tvApproveOfTv = findViewById(R.id.tvApproveOfTv)
        tvApproveOf = findViewById(R.id.tvApproveOf)
        tvOpposeTv = findViewById(R.id.tvOpposeTv)
        tvOppose = findViewById(R.id.tvOppose)
    }

    fun updateVotes(topicInfo: DynamicTopicInfo, title: String, subTitle: String) {
        var approveOf: Float
        // With no votes, 0/0 would give NaN, so the bar is split evenly instead.
        if (topicInfo.lNumber == 0 && topicInfo.rNumber == 0) {
            approveOf = 0.5f
            // Width 0 with a weight lets LinearLayout divide the space by weight alone.
            tvApproveOf.layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, approveOf
            )
            tvOppose.layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f - approveOf
            )
        } else {
            // toFloat comes before the division, or integer division would give 0 for any minority
            // share; for example, 3 and 1 give weights 0.75 and 0.25.
            approveOf = topicInfo.lNumber.toFloat() / (topicInfo.lNumber + topicInfo.rNumber)
            tvApproveOf.layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, approveOf
            )
            tvOppose.layoutParams = LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f - approveOf
            )
        }
        // The share is exactly 0 only when the left count is 0 and the right count is positive,
        // and exactly 1 only in the reverse case; only these two extremes get their own label
        // backgrounds.
        if (approveOf == 0f) {
            tvApproveOfTv.setBackgroundResource(R.drawable.left_blue_radius_shape)
            tvOpposeTv.setBackgroundResource(R.drawable.right_radius_shape)
        } else if (approveOf == 1f) {
            tvApproveOfTv.setBackgroundResource(R.drawable.left_radius_shape)
            tvOpposeTv.setBackgroundResource(R.drawable.right_red_radius_shape)
        } else {
            tvApproveOfTv.setBackgroundResource(R.drawable.left_radius_shape)
            tvOpposeTv.setBackgroundResource(R.drawable.right_radius_shape)
        }
        tvApproveOfTv.text = title
        tvOpposeTv.text = subTitle
    }
}
