package unnamed

import android.graphics.Point

/** A gift flown by the room's mini-gift view: its picture, who sent it to whom, and the path it flies. */
data class GiftFlyInfoImg(
    val giftUrl: String,
    val senderUid: Long,
    val targetUids: List<Long>,
    val path: GiftFlyPath,
)

/** From the sender's seat to the centre, then on to each receiver's seat (one copy of the gift per receiver). */
data class GiftFlyPath(
    val start: Point,
    val center: Point,
    val targets: List<Point>,
)
