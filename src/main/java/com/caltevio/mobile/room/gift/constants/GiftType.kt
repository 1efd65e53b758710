/*
 * Gift kinds, each carrying its integer code in value, from 0 to 7.
 */
package com.caltevio.mobile.room.gift.constants

enum class GiftType(val value: Int) {
    Normal(0),
    Lucky(1),
    Custom(2),
    Country(3),
    Cp(4),
    Honor(5),
    Package(6),
    Vip(7);
}
