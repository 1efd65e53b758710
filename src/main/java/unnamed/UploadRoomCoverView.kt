package unnamed

import com.pelridor.xchat_core.bean.RoomCoverInfo

/** The room cover upload screen, as UploadRoomCoverPresenter reports to it. */
interface UploadRoomCoverView : MvpView {
    fun onCoverListLoaded(coverType: Int, dataList: MutableList<String>?)

    /** The room's cover and its review state (null when the server sent none). */
    fun onCoverInfoLoaded(coverInfo: RoomCoverInfo?)

    /** A request failed; error is the cover url a save was for ("" for a load). */
    fun onRequestFail(code: Int, error: String, message: String?)

    fun onCoverUrlSaved(coverUrl: String)

    fun onCoverUpdated(coverInfo: RoomCoverInfo)
}
