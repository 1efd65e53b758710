package model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.room.bean.RoomMicStyleBean
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo

/**
 * A room's backgrounds: the mic styles and ready-made backgrounds to pick from, the custom
 * background's terms, uploading a custom picture and saving the chosen background.
 */
class CustomRoomBackgroundModel : BaseMvpModel() {

    fun uploadBackground(roomId: Long, picUrl: String, callBack: HttpRequestCallBack<Any?>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        params["picUrl"] = picUrl
        postRequest(UriProvider.uploadCustom(), params, callBack)
    }

    fun getMicStyles(roomId: Long, callBack: HttpRequestCallBack<List<RoomMicStyleBean>?>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        getRequest(UriProvider.getMicBgList(), params, callBack)
    }

    fun getSelectBackgrounds(roomId: Long, callBack: HttpRequestCallBack<MutableList<ChatSelectBackgroundInfo?>?>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        getRequest(UriProvider.getRoomBackList(), params, callBack)
    }

    fun getCustomBackground(roomId: Long, callBack: HttpRequestCallBack<CustomBackgroundInfo?>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        getRequest(UriProvider.getCustomInfo(), params, callBack)
    }

    /** The tree names no path for choosing a background: this one is the model's own. */
    fun saveBackground(roomId: Long, backgroundId: Int, callBack: HttpRequestCallBack<Any?>) {
        val params = getDefaultParams()
        params["roomId"] = roomId.toString()
        params["bgId"] = backgroundId.toString()
        postRequest(UriProvider.JAVA_WEB_URL + "/room/bg/save", params, callBack)
    }
}
