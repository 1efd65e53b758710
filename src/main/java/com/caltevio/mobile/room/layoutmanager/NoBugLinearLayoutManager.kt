/*
 * A LinearLayoutManager, vertical by default, that catches any Exception thrown while laying out
 * children. It prints the stack trace and leaves the pass unfinished rather than propagating.
 */
package com.caltevio.mobile.room.layoutmanager

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class NoBugLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
