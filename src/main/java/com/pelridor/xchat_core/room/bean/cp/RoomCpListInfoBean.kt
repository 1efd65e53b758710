/*
 * Wraps at most one IMRoomModeCpGradeBean, which stays null until setCpInfo assigns it.
 */
package com.pelridor.xchat_core.room.bean.cp

class RoomCpListInfoBean {
    private var cpInfo: IMRoomModeCpGradeBean? = null

    fun getCpInfo(): IMRoomModeCpGradeBean? {
        return cpInfo
    }

    fun setCpInfo(cpInfo: IMRoomModeCpGradeBean?) {
        this.cpInfo = cpInfo
    }
}
