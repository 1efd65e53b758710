package unnamed

import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog
import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * The singer room's member dialog's presenter: the dialog attaches itself as the view and pages the
 * room's online members through [roomApiClient].
 */
class SingerMemberPresenter : BaseMvpPresenter<SingerMemberDialog>() {
    val roomApiClient = RoomApiClient()
}
