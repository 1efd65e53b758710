/*
 * Mutable holder linking a uid to a targetUid with an integer cpGrade and two nullable URL
 * strings; every field is private and is read or written only through its explicit getter and
 * setter.
 */
package com.pelridor.xchat_core.room.bean.cp

class IMRoomModeCpGradeBean {
    private var uid: Long = 0
    private var targetUid: Long = 0
    /**
     * cpGrade stays 0 until setCpGrade is called, and no setter here checks its range.
     */
    private var cpGrade = 0
    private var vggUrl: String? = null
    private var medalUrl: String? = null

    fun getUid(): Long {
        return uid
    }

    fun setUid(uid: Long) {
        this.uid = uid
    }

    fun getTargetUid(): Long {
        return targetUid
    }

    fun setTargetUid(targetUid: Long) {
        this.targetUid = targetUid
    }

    fun getCpGrade(): Int {
        return cpGrade
    }

    fun setCpGrade(cpGrade: Int) {
        this.cpGrade = cpGrade
    }

    fun getVggUrl(): String? {
        return vggUrl
    }

    fun setVggUrl(vggUrl: String?) {
        this.vggUrl = vggUrl
    }

    fun getMedalUrl(): String? {
        return medalUrl
    }

    fun setMedalUrl(medalUrl: String?) {
        this.medalUrl = medalUrl
    }
}
