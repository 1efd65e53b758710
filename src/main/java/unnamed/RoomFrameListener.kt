package unnamed

/**
 * A child screen's hook into RoomFrameActivity's touch dispatch, kept in the activity's `handlers`
 * while the screen is shown: kind 0 is a LivePrepareFragment (a touch outside its focused input
 * hides the keyboard), any other kind a RoomSideRecommendFragment (it follows the touch).
 */
class RoomFrameListener(@JvmField val target: Any?, @JvmField val kind: Int)
