/*
 * Holds a headwear's static picture URL and an encoded dynamic URL that is decoded on request
 * through CryptoUtils. Its Parcel form is a marker int only.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable
import unnamed.CryptoUtils

class CpHeadWear : Parcelable {
    var picUrl: String?    = null   // 头饰静态url

    var vggUrl: String?   = null   // 头饰的动态url

    /**
     * 头饰的动态url解码
     */
    fun getDecryptVggUrl(): String? {
        // Hands vggUrl and a fixed key string to CryptoUtils.decrypt. Any exception is printed and
        // yields null, so callers must handle a null result.
        try {
            return CryptoUtils.decrypt(vggUrl, "MIIBIjANBgkqhkiG9w0B")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    // 只写入一个标记位，属性不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CpHeadWear> {
        override fun createFromParcel(parcel: Parcel): CpHeadWear {
            parcel.readInt()
            return CpHeadWear()
        }

        override fun newArray(size: Int): Array<CpHeadWear?> {
            return arrayOfNulls(size)
        }
    }

}
