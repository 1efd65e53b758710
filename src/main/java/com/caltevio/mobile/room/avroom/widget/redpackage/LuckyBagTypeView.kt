package com.caltevio.mobile.room.avroom.widget.redpackage

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One choice of a lucky bag (its coins or its quantity): a row of the offered values, one of them
 * selected (the first at the start); choosing another tells the listener.
 */
class LuckyBagTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told the value the user chose. */
    interface OnItemSelectListener {
        fun onItemSelected(item: String)
    }

    private var items: List<String> = emptyList()
    private var listener: OnItemSelectListener? = null

    var selectedIndex = 0
        private set

    val selectedItem: String?
        get() = items.getOrNull(selectedIndex)

    init {
        orientation = HORIZONTAL
    }

    fun setupLuckyBagTypeView(list: List<String>?) {
        items = list.orEmpty()
        selectedIndex = 0
        removeAllViews()
        items.forEachIndexed { index, item ->
            val itemView = TextView(context).apply {
                gravity = Gravity.CENTER
                text = item
                setOnClickListener { select(index) }
            }
            addView(itemView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        updateSelection()
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    private fun select(index: Int) {
        if (index == selectedIndex) return
        selectedIndex = index
        updateSelection()
        listener?.onItemSelected(items[index])
    }

    private fun updateSelection() {
        for (index in 0 until childCount) {
            getChildAt(index).isSelected = index == selectedIndex
        }
    }
}
