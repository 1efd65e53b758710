/*
 * Picker bottom bar that lets the user attach a gift requirement and a comment to chosen images or
 * videos, and reports both to the personal chat delegate from NimUIKit. The msg_type attribute
 * decides which pay permission is checked and which gift list is loaded. Turning the gift switch
 * on shows the gift list and the comment box and pushes the current selection and comment to the
 * delegate. Turning it off hides both and clears the delegate's gift and comment. Gift taps and
 * comment edits update the delegate as they happen.
 */
package com.netease.nim.uikit.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kyleduo.switchbutton.SwitchButton
import com.luck.picture.lib.widget.BottomNavBar
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.netease.nim.uikit.custom.adapter.ImageGiftItemAdapter
import com.pelridor.xchat_core.gift.IGiftCore
import unnamed.DensityUtils
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * <p> 私有的底部工具栏 </p>
 * <p> 1、图片选择与视频选择 </p>
 */
class CustomBottomNavBar : BottomNavBar, View.OnClickListener {

    /**
     * Read from the msg_type attribute. 2 selects video gifts; any other value uses the image gift
     * list. Only 1 and 2 are checked against a pay permission.
     */
    private var msgType = 1
    private var llComment: LinearLayout? = null
    private var etComment: AppCompatEditText? = null
    private var tvCommentLength: AppCompatTextView? = null

    private var llGiftList: LinearLayout? = null
    private var rvGiftList: RecyclerView? = null
    private var sbGift: SwitchButton? = null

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

    /**
     * Every constructor ends here, so views are looked up once, after the superclass constructor;
     * without attrs msgType stays 1.
     */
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
        initView()
    }

    override fun inflateLayout() {
        inflate(context, R.layout.view_custom_bottom_nav_bar, this)
    }

    override fun setBottomNavBarStyle() {
        super.setBottomNavBarStyle()
        // Height is forced to wrap content so the bar grows when the gift list and comment box
        // become visible.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun initView() {
        sbGift = findViewById(R.id.sb_msg_need_gift)
        llGiftList = findViewById(R.id.ll_gift_content)
        rvGiftList = findViewById(R.id.rv_image_gift_list)
        llComment = findViewById(R.id.ll_private_image_auto_txt)
        etComment = findViewById(R.id.et_private_img_auto_txt)
        tvCommentLength = findViewById(R.id.tv_private_img_auto_txt_num)

        // The adapter is only created when the layout has the gift list; otherwise every
        // giftAdapter call below does nothing.
        if (rvGiftList != null) {
            giftAdapter = ImageGiftItemAdapter()
            rvGiftList?.itemAnimator = null
            rvGiftList?.addItemDecoration(SpacingDecoration(DensityUtils.dp(7), 0, true))
            rvGiftList?.adapter = giftAdapter
        }

        sbGift?.setOnCheckedChangeListener { buttonView, isChecked ->
            handleGiftSwitchChanged(this, buttonView, isChecked)
        }
        giftAdapter?.setOnItemClickListener { adapter, view, position ->
            handleGiftItemClick(this, adapter, view, position)
        }
        etComment?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val editable = etComment ?: return
                val editStr = editable.text ?: return
                // Clearing the text resets the counter and clears the comment in the delegate.
                if (editStr.isEmpty()) {
                    tvCommentLength?.text = String.format("%s/%s", 0, "50")
                    NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoComment(null)
                    return
                }
                // For example, 12 characters shows 12/50, and then the full text goes to the
                // delegate.
                tvCommentLength?.text = String.format("%s/%s", editStr.length, "50")
                val delegate = NimUIKit.getPersonalChatDelegate() ?: return
                delegate.personalChatDelegateImageAndVideoComment(editStr.toString())
            }
        })
        // Starts with the gift switch off, after all listeners are in place.
        sbGift?.isChecked = false
    }

    private fun handleGiftItemClick(
        bar: CustomBottomNavBar,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // A tap outside the adapter's data sends nothing to the delegate, but updateSelect still
        // receives the index.
        val newData = bar.giftAdapter?.data?.takeIf { i in it.indices }
        if (newData != null) {
            NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoSelectGift(newData[i])
        }
        bar.giftAdapter?.updateSelect(i)
    }

    private fun handleGiftSwitchChanged(
        bar: CustomBottomNavBar,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        // Switching on is refused when the pay permission for this msgType is off. The switch is
        // turned back, a toast shows the configured tip or a default text, and the panels are left
        // as they were.
        if (isChecked) {
            if (bar.msgType == 1) {
                if (!NimUIKit.getSendPayPic()) {
                    bar.sbGift?.isChecked = false
                    ToastUtils.showToast(
                        0, NimUIKit.getSendPayPicTip()
                        ?: ViewUtils.getString(R.string.unsupport_desc)
                    )
                    return
                }
            } else if (bar.msgType == 2) {
                if (!NimUIKit.getSendPayVideo()) {
                    bar.sbGift?.isChecked = false
                    ToastUtils.showToast(
                        0, NimUIKit.getSendPayVideoTip()
                        ?: ViewUtils.getString(R.string.unsupport_desc)
                    )
                    return
                }
            }
        }
        bar.llComment?.visibility = if (isChecked) View.VISIBLE else View.GONE
        bar.llGiftList?.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (isChecked) {
            // Loading the list also reports the adapter's selected gift. An already typed comment
            // is sent again because switching off cleared it in the delegate.
            showGiftList()
            val comment = bar.etComment?.text?.toString()
            if (!comment.isNullOrEmpty()) {
                NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoComment(comment)
            }
        } else {
            // Off clears both the gift and the comment in the delegate, while the typed text stays
            // in the box.
            NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoSelectGift(null)
            NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoComment(null)
        }
    }

    private fun showGiftList() {
        val realData = if (msgType == 2) {
            ServiceLocator.getService(IGiftCore::class.java)?.giftsByChatVideo
        } else {
            ServiceLocator.getService(IGiftCore::class.java)?.giftsByChatImage
        }

        // Sorts the returned list in place by ascending goldPrice, e.g. 30, 10, 20 becomes 10, 20,
        // 30.
        if (realData != null && realData.size > 1) {
            realData.sortWith { o1, o2 -> compareValues(o1.goldPrice, o2.goldPrice) }
        }
        giftAdapter?.setNewData(realData)

        // Reports whatever selection the adapter holds after the new data, so the delegate matches
        // the list.
        NimUIKit.getPersonalChatDelegate()?.personalChatDelegateImageAndVideoSelectGift(giftAdapter?.getSelectInfo())
    }
}
