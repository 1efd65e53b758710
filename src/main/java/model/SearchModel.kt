package model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.model.BaseMvpModel

/** The room search of the search page: rooms whose name, owner nick or id match the key. */
class SearchModel : BaseMvpModel() {

    fun searchRoom(key: String, callBack: HttpRequestCallBack<List<HomeRoom?>?>) {
        val params = getDefaultParams()
        params["key"] = key
        getRequest(UriProvider.roomSearch(), params, callBack)
    }
}
