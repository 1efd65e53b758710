package unnamed

import android.content.Context
import android.util.TypedValue
import com.pelridor.xchat_core.home.TabInfo

/**
 * Text tabs for a TabNavigator: one title per entry of [titles] (a TabInfo's name, or the entry's
 * text), coloured [normalColorRes] and [selectedColorRes], optionally sized [normalTextSize] and
 * [selectedTextSize] (sp) as they are deselected and selected, over a line of [indicatorColorRes]
 * ([indicatorWidth] px wide, else as wide as the title's text). A tap goes to [callback] and
 * [onTabClick].
 */
class TabIndicatorAdapter(private val titles: List<*>) : IndicatorAdapter() {
    var normalColorRes: Int = 0
    var selectedColorRes: Int = 0
    var indicatorColorRes: Int = 0
    var textSize: Float = 16f
    var normalTextSize: Float = 0f
    var selectedTextSize: Float = 0f
    var indicatorWidth: Float = 0f
    var lineHeight: Float = 0f
    var xOffset: Float = 0f
    var yOffset: Float = 0f
    var callback: IntCallback? = null
    /** Left and right padding of each title, in dp (0: none). */
    var tabPadding: Int = 0
    var onTabClick: ((Int, TabInfo) -> Unit)? = null
    /** The titles made so far, by index, so that one can be renamed in place. */
    private val titleViews = HashMap<Int, SizedTitleView>()

    /** The entries as tabs (callers that rename a tab pass TabInfo entries). */
    @Suppress("UNCHECKED_CAST")
    val tabs: List<TabInfo>
        get() = titles as List<TabInfo>

    constructor(indicatorWidth: Int, titles: List<*>) : this(titles) {
        this.indicatorWidth = indicatorWidth.toFloat()
    }

    override fun getCount(): Int = titles.size

    override fun createItemView(context: Context, index: Int): ContentBoundsHost {
        val title = SizedTitleView(context)
        titleViews[index] = title
        val entry = titles[index]
        title.text = if (entry is TabInfo) entry.name else entry?.toString()
        if (normalColorRes != 0) title.normalColor = ColorUtils.getColor(context, normalColorRes)
        if (selectedColorRes != 0) title.selectedColor = ColorUtils.getColor(context, selectedColorRes)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (normalTextSize > 0f) normalTextSize else textSize)
        if (tabPadding > 0) {
            val padding = ScreenMetricsUtil.dpToPx(context, tabPadding.toFloat())
            title.setPadding(padding, title.paddingTop, padding, title.paddingBottom)
        }
        title.setOnClickListener {
            callback?.onIndexChanged(index)
            if (entry is TabInfo) onTabClick?.invoke(index, entry)
        }
        return title
    }

    /** Shows the entry's current name on the title already made for [index], if any. */
    fun notifyTabChanged(context: Context, index: Int) {
        val entry = titles.getOrNull(index)
        titleViews[index]?.text = if (entry is TabInfo) entry.name else entry?.toString()
    }

    override fun createHeaderView(context: Context): HeaderView {
        val line = TabLineIndicator(context)
        if (indicatorWidth > 0f) {
            line.setMode(TabLineIndicator.MODE_EXACTLY)
            line.setLineWidth(indicatorWidth)
        } else {
            line.setMode(TabLineIndicator.MODE_WRAP_CONTENT)
        }
        val height = if (lineHeight > 0f) lineHeight else ScreenMetricsUtil.dpToPx(context, 3f).toFloat()
        line.setLineHeight(height)
        line.setRoundRadius(height / 2)
        line.setXOffset(xOffset)
        line.setYOffset(yOffset)
        val colorRes = if (indicatorColorRes != 0) indicatorColorRes else selectedColorRes
        if (colorRes != 0) line.setColors(ColorUtils.getColor(context, colorRes))
        return line
    }

    /** A colour-changing title that also takes the selected or normal text size, when set. */
    private inner class SizedTitleView(context: Context) : ColorTitleView(context) {
        override fun jumpTo(index: Int, totalCount: Int) {
            super.jumpTo(index, totalCount)
            if (selectedTextSize > 0f) setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize)
        }

        override fun moveTo(index: Int, totalCount: Int) {
            super.moveTo(index, totalCount)
            if (normalTextSize > 0f) setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize)
        }
    }
}
