/*
 * Mutable settings object whose fields start at defaults and are assigned afterwards.
 */
package com.pelridor.xchat_core.room.bean

class RoomShortMatchWarnInfo {
    var anchorUid : Long = 0
    var limit : Int = 0
    var min : Int = 0
    /**
     * Starts at 1 rather than 0, unlike the fields above.
     */
    var warnType : Int = 1
    var notifySeconds : Int = 10
}
