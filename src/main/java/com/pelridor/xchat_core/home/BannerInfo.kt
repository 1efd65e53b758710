package com.pelridor.xchat_core.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import unnamed.CryptoUtils

/**
 * A banner of the home, discover and message screens. A click opens jumpUrl when it is set
 * (skipType 10 routes it as a game page), otherwise skipUri by skipType (2 and 5 a room id, 3 a
 * web page). viewType groups activity banners (24 limited time, 25 room, 26 long time); a row
 * with title set is the header of its group in the message screen's list.
 */
class BannerInfo : MultiItemEntity, Serializable {
    var bannerPic: String? = null
    var bannerSvga: BannerSvgaBean? = null
    var jumpUrl: String? = null
    var skipType: Int = 0
    var skipUri: String? = null
    var gameCode: String? = null
    var startTimeStr: String? = null
    var endTimeStr: String? = null
    var viewType: Int = 0
    var title: Boolean = false

    /** 1 for a group header, 0 for a banner card. */
    override fun getItemType(): Int = if (title) 1 else 0

    /** The animated banner: the SVGA at vggUrl, key naming it among loaded animations. */
    class BannerSvgaBean : Serializable {
        var key: String? = null
        var vggUrl: String? = null

        /** The layers the animation replaces, each a map of its fields: images (key, url), texts (key, text, textSize, textColor, textStyle), gifts. */
        var images: List<Map<String, String>>? = null
        var texts: List<Map<String, String>>? = null
        var gifts: List<Map<String, String>>? = null

        /** vggUrl decoded as the medals' and headwears' vggUrl are; null when it does not decode. */
        val decryptVggUrl: String?
            get() = try {
                CryptoUtils.decrypt(vggUrl, "MIIBIjANBgkqhkiG9w0B")
            } catch (e: Exception) {
                null
            }
    }
}
