/*
 * Fetches a room's cover and its review state through RoomCoverModel, and posts a newly uploaded
 * cover url to the server, passing each result or failure to the attached UploadRoomCoverView.
 * Every callback goes through mvpView?, so an answer that arrives after the view has detached is
 * dropped. The two requests are independent, and neither needs the other to have run first.
 */
package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager

/** Loads the room's cover (with its review state) and saves a newly uploaded cover url. */
class UploadRoomCoverPresenter : BaseMvpPresenter<UploadRoomCoverView>() {

    /**
     * Created on the first load and kept for the presenter's life; NONE adds no locking, so the
     * first use should come from one thread.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) { RoomCoverModel() }

    fun loadRoomCover(uid: Long, roomType: Int) {
        model.requestRoomCover(uid, roomType, object : HttpRequestCallBack<RoomCoverInfo>() {
            override fun onSuccess(message: String?, response: RoomCoverInfo?) {
                mvpView?.onCoverInfoLoaded(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                // A failed load passes an empty string where a failed save passes its cover url,
                // so the view can tell the two failures apart.
                mvpView?.onRequestFail(code, "", msg)
            }
        })
    }

    /** The uploaded photo's url becomes the room's cover (reviewed by the server before it shows). */
    fun saveRoomCover(uid: Long, roomType: Int, coverUrl: String) {
        val params = ParamsFactory.newParams()
        params["uid"] = uid.toString()
        params["ticket"] = ServiceLocator.get(IAuthCore::class.java).ticket
        params["roomType"] = roomType.toString()
        params["coverUrl"] = coverUrl
        OkHttpManager.getInstance().doPostRequest(UriProvider.saveRoomCover(), params,
            object : HttpRequestCallBack<RoomCoverInfo>() {
                override fun onSuccess(message: String?, response: RoomCoverInfo?) {
                    mvpView?.onCoverUrlSaved(coverUrl)
                    // Saved is reported even when the body is empty; the fresh cover info follows
                    // only when the server sent one.
                    if (response != null) mvpView?.onCoverUpdated(response)
                }

                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.onRequestFail(code, coverUrl, msg)
                }
            })
    }
}
