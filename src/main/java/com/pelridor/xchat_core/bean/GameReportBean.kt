package com.pelridor.xchat_core.bean

/**
 * How often a game type was reported on one day: time is the start of that day in seconds,
 * count the reports made on it (AppsFlyerUtil.openGameReport allows 5 a day).
 */
class GameReportBean {
    var type: Int = 0
    var count: Int = 0
    var time: Long = 0L
}
