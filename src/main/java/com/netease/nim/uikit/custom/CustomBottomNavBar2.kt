/*
 * Simpler picker bottom bar that only shows a gift list for images or videos, with no switch or
 * comment box. The list loads as soon as the views are found during construction. Both the initial
 * selection and each tapped gift are published through FlowContext under the key
 * KEY_ADD_PAID_MSG_GIFT_INFO rather than sent to the chat delegate. msgType comes from the same
 * msg_type attribute as CustomBottomNavBar.
 */
package com.netease.nim.uikit.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.widget.BottomNavBar
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.netease.nim.uikit.custom.adapter.ImageGiftItemAdapter
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.IGiftCore
import unnamed.DensityUtils
import unnamed.ServiceLocator

/**
 * <p> 私有的底部工具栏2 </p>
 */
class CustomBottomNavBar2 : BottomNavBar, View.OnClickListener {

    /**
     * 2 loads video gifts; any other value, including the default 1, loads image gifts.
     */
    private var msgType = 1

    private var llGiftList: LinearLayout? = null
    private var rvGiftList: RecyclerView? = null

    private var giftAdapter: ImageGiftItemAdapter? = null

    constructor(context: Context) : super(context) {
        initAttr(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttr(attrs)
    }

    private fun initAttr(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomBottomNavBar,
                0,
                0
            )
            msgType = typedArray.getInt(
                R.styleable.CustomBottomNavBar_msg_type,
                1
            )
            typedArray.recycle()
        }
        // Called from every constructor after super(), so the gift list is filled while the view
        // is being built.
        initView()
    }

    override fun inflateLayout() {
        inflate(context, R.layout.view_custom_bottom_nav_bar2, this)
    }

    override fun setBottomNavBarStyle() {
        super.setBottomNavBarStyle()
        // Height wraps content so the bar fits the gift list.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun initView() {
        llGiftList = findViewById(R.id.ll_gift_content)
        rvGiftList = findViewById(R.id.rv_image_gift_list)

        if (rvGiftList != null) {
            giftAdapter = ImageGiftItemAdapter()
            rvGiftList?.itemAnimator = null
            rvGiftList?.addItemDecoration(SpacingDecoration(DensityUtils.dp(7), 0, true))
            rvGiftList?.adapter = giftAdapter
        }

        giftAdapter?.setOnItemClickListener { adapter, view, position ->
            handleGiftItemClick(this, adapter, view, position)
        }
        // Loads immediately, since no switch gates the list here.
        showGiftList()
    }

    private fun handleGiftItemClick(
        bar: CustomBottomNavBar2,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // Out-of-range taps publish nothing, while updateSelect still gets the index.
        val newData = bar.giftAdapter?.data?.takeIf { i in it.indices }
        if (newData != null) {
            FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", newData[i])
        }
        bar.giftAdapter?.updateSelect(i)
    }

    private fun showGiftList() {
        val realData = if (msgType == 2) {
            ServiceLocator.getService(IGiftCore::class.java)?.giftsByChatVideo
        } else {
            ServiceLocator.getService(IGiftCore::class.java)?.giftsByChatImage
        }

        // Sorts in place by ascending goldPrice, e.g. 30, 10, 20 becomes 10, 20, 30.
        if (realData != null && realData.size > 1) {
            realData.sortWith { o1, o2 -> compareValues(o1.goldPrice, o2.goldPrice) }
        }
        giftAdapter?.setNewData(realData)

        // Publishes the adapter's current selection once the list is loaded, so listeners on that
        // key start in step with the list.
        FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", giftAdapter?.getSelectInfo())
    }
}
