/*
 * Wraps one GrowthTaskInterval as a multi-type list item whose item type is always 2.
 */
package com.pelridor.xchat_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GrowthTaskSubItem(
    val interval: GrowthTaskInterval
) : MultiItemEntity {
    override fun getItemType(): Int
        = 2
}
