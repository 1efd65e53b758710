/*
 * Holds one pet's image URLs for the backdrop, the dynamic card, the static card and the locked
 * state, with the grade that unlocks it; CpConfig groups these by pet type. Its Parcel form writes
 * only a marker int.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable

class CpPetConfig : Parcelable {
    var backdropURL     : String?       = null  //cp选择用户进入
    var bodyDynamicURL  : String?       = null  //打开cp卡片动态url
    var bodyStaticURL   : String?       = null  //打开cp卡片静态url
    var bodyUnlockURL   : String?       = null  //未解锁的url
    var grade           : Int           = 0     //宠物解锁等级

    /**
     * 返回宠物卡片的动态url（不做解码）
     */
    fun getDecryptBodyUrl(): String? {
        // Null whenever bodyDynamicURL is unset. No CryptoUtils call is made here, unlike
        // getDecryptVggUrl in CpHeadWear.
        return bodyDynamicURL
    }

    override fun describeContents(): Int {
        return 0
    }

    // 只写入一个标记位，属性不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CpPetConfig> {
        override fun createFromParcel(parcel: Parcel): CpPetConfig {
            parcel.readInt()
            return CpPetConfig()
        }

        override fun newArray(size: Int): Array<CpPetConfig?> {
            return arrayOfNulls(size)
        }
    }

}
