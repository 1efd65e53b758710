/*
 * Holds a cp partner's uid, gender code, nickname and avatar. Writing to a Parcel stores only a
 * marker int, and createFromParcel reads that int and returns a fresh CpUser, so uid comes back 0
 * and nick and avatar come back null.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable

class CpUser : Parcelable {
    var uid             : Long  = 0L      //uid
    var gender          : Int   = 0       //0-未知,1-男,2-女
    var nick            : String? = null  //昵称
    var avatar          : String? = null  //头像

    override fun describeContents(): Int {
        return 0
    }

    // 只写入一个标记位，属性不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CpUser> {
        override fun createFromParcel(parcel: Parcel): CpUser {
            parcel.readInt()
            return CpUser()
        }

        override fun newArray(size: Int): Array<CpUser?> {
            return arrayOfNulls(size)
        }
    }
}
