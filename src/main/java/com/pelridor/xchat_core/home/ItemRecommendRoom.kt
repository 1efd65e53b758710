/*
 * Carries one recommended room as an immutable value; since every property has a default, a
 * no-argument instance is valid, with empty strings, zero numbers and false flags.
 */
package com.pelridor.xchat_core.home

/**
 * Only countryDTO is nullable, so readers must handle a missing country; the other properties are
 * never null.
 */
data class ItemRecommendRoom(
        val uid: Long = 0,
        val roomId: Long = 0,
        val title: String = "",
        val type: Int = 0,
        val avatar: String = "",
        val onlineNum: Int = 0,
        val gender: Int = 0,
        val nick: String = "",
        val erbanNo: Long = 0,
        val city: String = "",
        val isPkRunning: Boolean = false,
        val firstLanguage: String = "",
        val secondLanguage: String = "",
        val roomState: Int = 0,
        val gameScore: Int = 0,
        val familyId: Long = 0,
        val familyOwner: Boolean = false,
        val userAvatar: String = "",
        val hasPrettyErbanNo: Boolean = false,
        val prettyLv: Int = 0,
        val createTime: Long = 0,
        val rating: String = "",
        val charmLevelPic: String = "",
        val countryDTO: CountryInfo? = null
)
