package unnamed

/** What the room's box view tells its host when the box is tapped (the host opens the game). */
fun interface RoomBoxCallback {
    fun onBoxClick()
}
