package com.caltevio.mobile.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pelridor.erban.databinding.LayoutWidgetTabBinding

/**
 * The main screen's bottom bar: the five [TabItemView]s of `layout_widget_tab` (home, live, audio,
 * dynamic, mine at 0 to 4) in a row of equal cells, with the theme's centre icon over the middle.
 * A tap selects its tab; the listener hears the previous and the new index, the same index twice
 * for a repeated tap.
 */
class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: LayoutWidgetTabBinding =
        LayoutWidgetTabBinding.inflate(LayoutInflater.from(context), this, true)

    /** The selected index, -1 before the first selection. */
    var currentTab = -1
        private set

    var onTabSelectListener: ((lastIndex: Int, index: Int) -> Unit)? = null

    private val tabs: List<TabItemView>
        get() = listOf(
            binding.tabItemOne,
            binding.tabItemTwo,
            binding.tabItemThree,
            binding.tabItemFour,
            binding.tabItemFive
        )

    init {
        // The layout's root merges into this view; the items are put in a row in tab order and
        // the centre icon stays on top of it.
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        tabs.forEach { item ->
            removeView(item)
            row.addView(item, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(row, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        binding.tabIcon.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
        tabs.forEachIndexed { index, item -> item.setOnClickListener { selectTab(index) } }
    }

    fun selectTab(index: Int) {
        if (index !in tabs.indices) return
        val last = currentTab
        currentTab = index
        tabs.forEachIndexed { i, item -> item.setSelectedState(i == index) }
        onTabSelectListener?.invoke(last, index)
    }
}
