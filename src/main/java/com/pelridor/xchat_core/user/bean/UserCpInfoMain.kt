/*
 * Groups my and the partner's CP user records with the shared CP base, medal and pet data, and
 * reads pet grades and the partner's nick and uid from them. The parcel methods write and read a
 * single int only, so an instance that goes through a parcel comes back with every field unset.
 * createEmpty fills only the own-side user, with the cached login user's nick and avatar, which
 * stay null when no login user is cached.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator

/**
 * Description: cp信息，一般会有两份，一份为我的信息，一份为接收方信息
 */
class UserCpInfoMain : Parcelable {
    var myUserVO: CpUserInfo? = null
    var cpUserVO: CpUserInfo? = null
    var cpBaseVO: CpBase? = null
    var cpMedalInfoVO: CpMedalInfo? = null
    var cpPetInfoVO: CpPetInfo? = null

    var cpId: String? = null
    var cpHideSwitch: Boolean = false

    /**
     * 获取展示头像框中显示的 pet 的等级
     */
    fun getShowPetGrade(): Int {
        // A missing chosen show pet falls back to id 0 and then goes through the same list search.
        return getPetGrade(cpPetInfoVO?.petTypeChooseShow?.toInt() ?: 0)
    }

    /**
     * 根据选中的 pet id 获取到 pet 的等级
     */
    fun getPetGrade(petId: Int): Int {
        // Returns the grade of the first pet whose id matches, or -1 when pet info, its list or a
        // matching pet is absent.
        if (cpPetInfoVO != null) {
            cpPetInfoVO?.petList?.forEach {
                if (it.petId == petId) {
                    return it.petGrade
                }
            }
        }
        return -1
    }


    fun requireValidNick() : String {
        // Never null: a missing partner, user record or nick all give the empty fallback.
        return cpUserVO?.userVO?.nick ?: ""
    }

    fun requireValidUid() : Long {
        // Zero when any link in the partner chain is missing.
        return cpUserVO?.userVO?.uid ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(1)
        }
    }

    class Creator : Parcelable.Creator<UserCpInfoMain> {
        override fun createFromParcel(source: Parcel): UserCpInfoMain {
            return UserCpInfoMain().apply {
                source.readInt()
            }
        }

        override fun newArray(size: Int): Array<UserCpInfoMain?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        fun createEmpty() : UserCpInfoMain {

            val userCpInfoMain = UserCpInfoMain()
            val cpUserInfo = CpUserInfo()
            val cpUser = CpUser()
            val marryInfoCache = ServiceLocator.instanceCache
            cpUser.nick = ServiceLocator.getService(IUserCore::class.java).cacheLoginUserInfo?.nick
            cpUser.avatar = ServiceLocator.getService(IUserCore::class.java).cacheLoginUserInfo?.avatar

            cpUserInfo.userVO = cpUser
            userCpInfoMain.myUserVO = cpUserInfo
            return userCpInfoMain
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserCpInfoMain> = Creator()
    }
}
