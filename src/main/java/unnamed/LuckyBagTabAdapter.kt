package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelridor.xchat_core.home.TabInfo

/**
 * The lucky bag dialog's tab strip (RoomLuckyBagDialog: room and world bags): each tab's name in the normal colour,
 * the selected one in its own, a line of the indicator's colour and width under it; a tap on a tab hands its index
 * to [tabClickListener]. The colours are resources, the text size and the line's width pixels.
 */
class LuckyBagTabAdapter(val context: Context, val tabs: List<TabInfo>) : IndicatorAdapter() {
    var tabClickListener: ((Int) -> Unit)? = null
    var selectedTextColor = 0
    var normalTextColor = 0
    var textSize = 0
    var indicatorColor = 0
    var indicatorWidth = 0

    override fun getCount(): Int = tabs.size

    override fun createHeaderView(context: Context): HeaderView = TabLineIndicator(context).apply {
        mode = 2
        setLineHeight(ScreenMetricsUtil.dpToPx(context, 3f).toFloat())
        setLineWidth(indicatorWidth.toFloat())
        setColors(ColorUtils.getColor(context, indicatorColor))
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun createItemView(context: Context, index: Int): ContentBoundsHost = ColorTitleView(context).apply {
        setNormalColor(ColorUtils.getColor(context, normalTextColor))
        setSelectedColor(ColorUtils.getColor(context, selectedTextColor))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        text = tabs[index].name
        setOnClickListener { tabClickListener?.invoke(index) }
    }
}
