/*
 * Holds a cp pair's value, grade, rank, days teamed and progress to the next grade. Parcel
 * transfer keeps only a marker int, so a copy read back has every number at 0 and cpId null.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable

class CpBase : Parcelable {
    var cpId: String?           = null  //cpId
    var cpValue: Int            = 0     //cp值
    var cpGrade: Int            = 0     //cp等级
    var cpRank: Int             = 0     //cp排名
    var cpTime: Int             = 0     //组队天数
    var cpDistanceNextGradeValue : Int                  = 0     //下一级还差的经验
    var cpDistanceNextGradePercent : Float              = 0f    //当前级别离下级的距离百分比


    override fun describeContents(): Int {
        return 0
    }

    // 只写入一个标记位，属性不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CpBase> {
        override fun createFromParcel(parcel: Parcel): CpBase {
            // Consumes the marker int so the Parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return CpBase()
        }

        override fun newArray(size: Int): Array<CpBase?> {
            return arrayOfNulls(size)
        }
    }

}
