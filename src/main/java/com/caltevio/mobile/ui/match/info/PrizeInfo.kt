package com.caltevio.mobile.ui.match.info

import android.graphics.Bitmap
import java.io.Serializable

/**
 * The lucky wheel's prizes: the eight cells in list, the prize won in gift, and the messages the
 * wheel's banner cycles through.
 */
class PrizeInfo : Serializable {
    var list: MutableList<PrizeDataInfo> = mutableListOf()
    var gift: PrizeDataInfo? = null
    var message: List<String>? = null

    /**
     * One wheel cell: seq identifies it, name and url the prize, dayOrNum its days or count. icon is
     * a drawable for fixed cells (the start cell), 0 for prizes; isSelected and bitmap are local
     * state, never sent by the server.
     */
    class PrizeDataInfo : Serializable {
        var seq = 0
        var name: String? = null
        var url: String? = null
        var dayOrNum = 0
        var icon = 0

        @Transient
        var isSelected = false

        @Transient
        var bitmap: Bitmap? = null
    }
}
