package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * The presenter of the in-room private chat dialog. The dialog only hosts the chat fragments,
 * which do their own requests, so it asks nothing of its presenter.
 */
class RoomPersonalChatPresenter : BaseMvpPresenter<IMvpBaseView>()
