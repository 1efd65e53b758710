/*
 * Holds cp config: pet configs grouped under a pet type key, a list of large gift image URLs and
 * an H5 URL. Its Parcel form is only a marker int, so a copy read back has all three fields null.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable

class CpConfig : Parcelable {
    var petMap: Map<String, List<CpPetConfig>>?    = null    //宠物配置map，根据宠物类型分组
    var cpRewardURLList: MutableList<String>?                = null    //礼物大图配置列表
    var h5Url :String?                                  = null          //cpH5Url

    override fun describeContents(): Int {
        return 0
    }

    // 只写入一个标记位，属性不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CpConfig> {
        override fun createFromParcel(parcel: Parcel): CpConfig {
            parcel.readInt()
            return CpConfig()
        }

        override fun newArray(size: Int): Array<CpConfig?> {
            return arrayOfNulls(size)
        }
    }

}
