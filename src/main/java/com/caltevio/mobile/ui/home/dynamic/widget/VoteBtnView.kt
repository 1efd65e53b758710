/*
 * One vote option button, a horizontal, centered row with a label and a confirmation icon. Its
 * background drawable and the side it stands for come from XML attributes. setupOption shows this
 * side's title, shows the icon when the recorded vote is this side, and disables the button once
 * any vote is recorded.
 */
package com.caltevio.mobile.ui.home.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.caltevio.mobile.R
import unnamed.StyleableAttrs

class VoteBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {
    // 显示的文字
    private var tvVoteOption: TextView
    private var ivConfirm: ImageView
    /**
     * Side 1 shows the left title; any other value shows the right one.
     */
    private var selectedSide = 1
    private var backgroundRes: Int
    
    init {
        // Given a value first because the non-null field needs one; the attribute read below
        // replaces it.
        backgroundRes = R.drawable.selector_vote_topic_left
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = HORIZONTAL
        val typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.voteBtnView)
        backgroundRes = typedArray.getResourceId(1, R.drawable.selector_vote_topic_left)
        selectedSide = typedArray.getInt(0, 1)
        // The typed array must not be read after recycling, so both values are taken first.
        typedArray.recycle()
        inflate(getContext(), R.layout.layout_vote_btn, this)
        tvVoteOption = findViewById(R.id.tv_vote_option)
        ivConfirm = findViewById(R.id.iv_confirm)
        setBackgroundResource(backgroundRes)
    }

    /**
     * 设置选项卡的选中状态以及显示文字
     *
     * @param selected 选中状态
     * @param title    左边显示文字
     * @param subTitle 右边显示文字
     */
    fun setupOption(selected: Int, title: String, subTitle: String) {
        // For example, on a button whose side is 2, selected 2 disables it, shows subTitle and
        // shows the icon, while selected 0 enables it and hides the icon.
        isEnabled = selected == 0
        tvVoteOption.text = if (selectedSide == 1) title else subTitle
        ivConfirm.visibility = if (selectedSide == selected) VISIBLE else GONE
    }
}
