/*
 * Bundles a cp partner's CpUser and CpHeadWear with a map from room type key to cp grade and a
 * card-unlock flag. Parcel transfer keeps only a marker int, so the nested objects are not
 * written, and a copy read back has them null and cpCardDisplay true.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable

class CpUserInfo : Parcelable {
    var userVO           : CpUser?       = null  //cp用户信息
    var cpHeadWearVO     : CpHeadWear?   = null  //头饰
    var cpGradeMap       : Map<String, Int>?             = null      //分房type对应等级的map。
    var cpCardDisplay    : Boolean       = true  //cp卡片是否拥有解锁状态

    override fun describeContents(): Int {
        return 0
    }

    // 只写入一个标记位，属性不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CpUserInfo> {
        override fun createFromParcel(parcel: Parcel): CpUserInfo {
            parcel.readInt()
            return CpUserInfo()
        }

        override fun newArray(size: Int): Array<CpUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
