/*
 * Builds a bottom bar for picking a paid message's gift and comment, and passes each choice on
 * through FlowContext instead of returning it. Every constructor calls initAttr, which reads
 * msg_type and then runs initView. initView wires up the gift list and the comment field, then
 * calls showGiftList. showGiftList loads the list and sends the default gift right away. After
 * that, each gift tap and each text edit sends the new value on the same two keys.
 */
package com.netease.nim.uikit.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.widget.BottomNavBar
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.netease.nim.uikit.custom.adapter.ImageGiftItemAdapter
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.IGiftCore
import unnamed.DensityUtils
import unnamed.ServiceLocator

class PaidMessageAutoBottomNavBar : BottomNavBar, View.OnClickListener {
    private var llGiftList: LinearLayout? = null
    private var rvGiftList: RecyclerView? = null
    private var etComment: AppCompatEditText? = null
    private var tvCommentLength: AppCompatTextView? = null

    /**
     * Decides which gift list showGiftList loads: 2 means video gifts, and 1 is used when no
     * msg_type attribute is given.
     */
    private var msgType = 1
    private var giftAdapter: ImageGiftItemAdapter? = null

    constructor(context: Context) : super(context) {
        initAttr(null)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttr(attrs)
    }

    /**
     * Reads msgType before initView runs, because initView ends by loading the gift list that
     * depends on it.
     */
    private fun initAttr(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                    it,
                    R.styleable.CustomBottomNavBar,
                    0, 0
            )
            msgType = typedArray.getInt(
                    R.styleable.CustomBottomNavBar_msg_type,
                    1
            )
            typedArray.recycle()
        }
        // Runs even when attrs is null, so a bar created in code still shows the image gift list.
        initView()
    }

    override fun inflateLayout() {
        inflate(context, R.layout.view_custom_bottom_nav_bar3, this)
    }

    override fun setBottomNavBarStyle() {
        super.setBottomNavBarStyle()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun initView() {
        llGiftList = findViewById(R.id.ll_gift_content)
        rvGiftList = findViewById(R.id.rv_image_gift_list)
        etComment = findViewById(R.id.et_private_img_auto_txt)
        tvCommentLength = findViewById(R.id.tv_private_img_auto_txt_num)
        rvGiftList?.run {
            giftAdapter = ImageGiftItemAdapter()
            // With no item animator, the two rows that updateSelect refreshes redraw without a
            // change animation.
            itemAnimator = null
            addItemDecoration(SpacingDecoration(DensityUtils.dp(7), 0, true))
            adapter = giftAdapter
        }
        giftAdapter?.setOnItemClickListener { _, _, position ->
            giftAdapter?.data?.takeIf { it.isNotEmpty() && it.size > position }?.let {
                FlowContext.send(
                        "KEY_ADD_PAID_MSG_GIFT_INFO_TO_AUTO",
                        it[position]
                )
            }
            giftAdapter?.updateSelect(position)
        }
        etComment?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                etComment?.text?.let {
                    // The counter shows the current length against a fixed 50, e.g. "hello"
                    // gives "5/50"; a cleared field gives "0/50" and sends "".
                    tvCommentLength?.text = String.format("%s/%s", it.length.toString(), "50")
                    FlowContext.send("KEY_ADD_PAID_MSG_COMMENT_TO_AUTO", it.toString())
                }
            }
        })
        showGiftList()
    }

    private fun showGiftList() {
        // msgType 2 shows the video gift list, anything else the image gift list
        val giftList = if (msgType == 2) {
            ServiceLocator.getService(IGiftCore::class.java)?.autoGiftsByChatVideo
        } else {
            ServiceLocator.getService(IGiftCore::class.java)?.autoGiftsByChatImage
        }
        // Kotlin reads this as (size ?: 0) > 1, so a null list or a one-item list passes through
        // unsorted. Otherwise sortBy reorders the list in place, lowest goldPrice first.
        if (giftList?.size ?: 0 > 1) {
            giftList?.sortBy {
                it.goldPrice
            }
        }
        giftAdapter?.setNewData(giftList)
        // The selection index is still 0 at this point, so this sends the cheapest gift, or null
        // when the list is null or empty.
        FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO_TO_AUTO", giftAdapter?.getSelectInfo())
    }
}
