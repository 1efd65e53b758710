/*
 * Describes one medal: id, name, static links, type, details, active flag, animation flag and
 * effective duration, plus an encoded animation URL that getDecryptVggUrl decodes through
 * CryptoUtils. As with the other cp beans, its Parcel form is a single marker int, so none of
 * these fields survive a Parcel round trip.
 */
package com.pelridor.xchat_core.user.bean

import android.os.Parcel
import android.os.Parcelable
import unnamed.CryptoUtils

class CpMedalInfo : Parcelable {
    var id         : Int       = 0      // 徽章id
    var name       : String?   = null   // 徽章名字
    var url        : String?   = null   // 徽章静态链接
    var urlMin     : String?   = null   // 徽章小图静态链接
    var type       : Int       = 0      // 徽章类型
    var details    : String?   = null   // 徽章详情
    var status     : Boolean   = true   // 徽章是否生效
    var hasVggPic  : Int       = 0      // yy动画是否有图片 0-无 1-有
    var vggUrl     : String?   = null
    var effectiveTime : Long     = 0L     // 徽章生效时长

    /**
     * 解码yy动画地址
     * @return String?
     */
    fun getDecryptVggUrl() : String? {
        try {
            // Uses the same fixed key string as CpHeadWear. An exception from decrypt is printed
            // and ends in null rather than being thrown.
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

    companion object CREATOR : Parcelable.Creator<CpMedalInfo> {
        override fun createFromParcel(parcel: Parcel): CpMedalInfo {
            parcel.readInt()
            return CpMedalInfo()
        }

        override fun newArray(size: Int): Array<CpMedalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
