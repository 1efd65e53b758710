package com.caltevio.mobile.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelridor.erban.databinding.LayoutWidgetTabBinding

/**
 * The main screen's bottom bar: five [TabItemView]s (home, live, audio, dynamic, mine at 0 to 4)
 * from `layout_widget_tab`. A tap selects its tab; the listener hears the previous and the new
 * index, the same index twice for a repeated tap.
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
