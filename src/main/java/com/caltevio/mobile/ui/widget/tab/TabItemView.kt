/*
 * Bottom-tab item that reads its icons, colours and title from XML attributes, then switches
 * between normal and selected looks and shows a dot or a count badge. The icon resources read at
 * init are the images that setSelectedState applies, and they also serve as placeholders for
 * setTabIcon's remote images.
 */
package com.caltevio.mobile.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import unnamed.ColorUtils
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.StyleableAttrs

/**
 *
 * <p> widget 底部tab item
 *
 */

class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resource ids used by setSelectedState and as placeholders in setTabIcon. They are public, so
     * callers can replace them.
     */
    var tabNormalIcon: Int
    var tabSelectIcon: Int
    private val normalTextColor: Int
    private val selectedTextColor: Int

    var ivTabIcon: AppCompatImageView? = null
    private val tipView: AppCompatTextView?
    private val msgCountView: AppCompatTextView?
    private val titleView: AppCompatTextView?

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_tab_item, this, true)

        // Attributes are read by index into StyleableAttrs.TabItemView, so the indices must match
        // that array's order.
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.TabItemView)
        val tabTitle: String
        ta.run {
            // Indices 0 to 4 hold the normal icon, the selected icon, the title, the normal colour
            // and the selected colour. Both colours default to the same colour.
            tabNormalIcon = getResourceId(0, R.mipmap.ic_tab_home)
            tabSelectIcon = getResourceId(1, R.mipmap.ic_tab_home_select)
            normalTextColor = getColor(3, ColorUtils.getColor(context, R.color.color_333333))
            selectedTextColor = getColor(4, ColorUtils.getColor(context, R.color.color_333333))
            // A missing title becomes R.string.empty, and the title view is hidden below when that
            // text is empty.
            tabTitle = getString(2) ?: context.getString(R.string.empty)
            getInt(6, 0)
            recycle()
        }

        ivTabIcon = findViewById(R.id.iv_tab_icon)
        tipView = findViewById(R.id.tv_msg_tip)
        msgCountView = findViewById(R.id.tv_msg_count)

        titleView = findViewById<AppCompatTextView>(R.id.tv_tab_title).apply {
            text = tabTitle
            visibility = if (StringFormatUtils.isEmpty(tabTitle)) View.GONE else View.VISIBLE
        }

        // Starts unselected, so the normal icon and colour show before any call.
        setSelectedState(false)
    }

    /**
     * Loads the url for the given state over that state's local icon. The title colour is left
     * unchanged, so setSelectedState is still needed for the text.
     */
    fun setTabIcon(normalUrl: String, selectedUrl: String, isSelect: Boolean) {
        ivTabIcon?.let {
            GlideImageLoader.loadImageWithPlaceholder(
                it,
                if (isSelect) selectedUrl else normalUrl,
                if (isSelect) tabSelectIcon else tabNormalIcon
            )
        }
    }

    /**
     * 显示是否选中状态
     * @param isSelect 是否选中
     */
    fun setSelectedState(isSelect: Boolean) {
        titleView?.setTextColor(if (isSelect) selectedTextColor else normalTextColor)
        // Sets a local resource, which replaces any remote icon set by setTabIcon.
        ivTabIcon?.setImageResource(if (isSelect) tabSelectIcon else tabNormalIcon)
    }

    /**
     * 设置是否需要显示新消息提示标签
     * @param show 是否显示
     */
    fun setTipState(show: Boolean) {
        tipView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置新的消息数，会区分是否大于99
     * @param countStr 消息数
     */
    fun setMsgCount(countStr: String?) {
        // null, empty or "0" hides the badge. Any other string is parsed with toInt, which throws
        // NumberFormatException for non-numeric text. Example: "120" shows 99+ at 9.5dp, and "5"
        // shows 5 at 12dp.
        val count = when {
            countStr.isNullOrEmpty() || countStr == "0" -> { msgCountView?.visibility = View.GONE; 0 }
            else -> { msgCountView?.visibility = View.VISIBLE; countStr.toInt() }
        }
        when {
            count > 99 -> { msgCountView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f); "99+" }
            else -> { msgCountView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f); countStr }
        }.let {
            msgCountView?.text = it
        }
    }

    fun setMsgCount(count: Int?) {
        val msgCount = when {
            // Same rule for an Int: null or 0 hides the badge, and a negative count shows as its
            // number at 12dp.
            count == null || count == 0 -> { msgCountView?.visibility = View.GONE; 0 }
            else -> { msgCountView?.visibility = View.VISIBLE; count }
        }
        when {
            msgCount > 99 -> { msgCountView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f); "99+" }
            else -> { msgCountView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f); count.toString() }
        }.let {
            msgCountView?.text = it
        }
    }

}
