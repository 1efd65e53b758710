package unnamed

/**
 * The room cover list (RoomCoverFragment), as RoomCoverPresenter and its list callback report to
 * it: the covers with the one in use, a cover made the room's, and a failed request.
 */
interface RoomCoverView : MvpView {
    /** The covers, [selectedPos] the one in use (-1 with no covers, the list then null). */
    fun showCoverList(selectedPos: Int, list: List<Any>?)

    fun notifyCoverUpdated(coverUrl: String)

    fun onRequestError(errCode: Int, errorMsg: String, msg: String?)
}
