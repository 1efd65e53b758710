package com.pelridor.xchat_core.callback

/** A tap on an item of a list, by its position. */
interface BaseAdapterItemListener {
    fun onItemClick(i: Int)
}
