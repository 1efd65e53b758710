/*
 * List item for a multi-type adapter that tells country entries apart from every other entry.
 */
package com.pelridor.xchat_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class EthnicSelectInfo : MultiItemEntity {
    var name: String? = null
    var isCountry: Boolean = false
    var type: Int? = null
    var isSelect: Boolean = false
    var eventId: String? = null
    var countryIconUrl: String? = null

    /**
     * Returns view type 0 for country entries and 1 otherwise; the other fields don't affect it.
     */
    override fun getItemType(): Int = if (isCountry) 0 else 1
}
