package unnamed

import com.caltevio.mobile.room.presenter.audio.`CustomRoomBackgroundPresenter$getMicBgList$1$1`
import com.caltevio.mobile.room.presenter.audio.`CustomRoomBackgroundPresenter$getRoomBackgroundList$1$1`
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import kotlin.LazyThreadSafetyMode

/**
 * Loads background lists for the current room and reports them to the attached view.
 */
class RoomBackgroundPresenter : BaseMvpPresenter<CustomBackgroundListener>() {

    /**
     * The model is built on first use. NONE means no synchronization, so concurrent first access
     * from several threads could build more than one model.
     */
    val model: Lazy<RoomBackgroundModel> = lazy(LazyThreadSafetyMode.NONE) {
        RoomBackgroundModel()
    }

    fun loadMicBgList() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // With no current room, the view gets null at once instead of a request. A detached view
        // gets nothing.
        if (currentRoomInfo != null) {
            val value: BaseMvpModel = model.value
            val roomId = currentRoomInfo.roomId
            val callback = `CustomRoomBackgroundPresenter$getMicBgList$1$1`(this)
            val input = value.getDefaultParams()
            // roomId is added to the default parameters as a string.
            input.put("roomId", roomId.toString())
            value.getRequest(UriProvider.getMicBgList(), input, callback)
        } else {
            val view = getMvpView()
            if (view != null) {
                view.onBackgroundListChanged(null)
            }
        }
    }

    /**
     * Same flow as loadMicBgList, but results go to onBackgroundListLoaded rather than
     * onBackgroundListChanged.
     */
    fun loadRoomBackgroundList() {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        if (currentRoomInfo != null) {
            val value: BaseMvpModel = model.value
            val roomId = currentRoomInfo.roomId
            val callback = `CustomRoomBackgroundPresenter$getRoomBackgroundList$1$1`(this)
            val input = value.getDefaultParams()
            input.put("roomId", roomId.toString())
            value.getRequest(UriProvider.getRoomBackList(), input, callback)
        } else {
            val view = getMvpView()
            if (view != null) {
                view.onBackgroundListLoaded(null)
            }
        }
    }
}
