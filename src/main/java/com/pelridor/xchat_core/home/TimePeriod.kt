/*
 * Pairs a time zone string with a period string, and either may be null.
 */
package com.pelridor.xchat_core.home

data class TimePeriod(
        val timeZone: String?,
        val timePeriod: String?
)
