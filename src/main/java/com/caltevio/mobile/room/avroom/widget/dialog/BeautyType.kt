/*
 * Lists the three effect panels: Sticker 0, Beauty 1 and Filter 2.
 */
package com.caltevio.mobile.room.avroom.widget.dialog

enum class BeautyType(val value: Int) {
    Sticker(0),
    Beauty(1),
    Filter(2)
}
