/*
 * Holds a gift's start point, center point and list of end points.
 */
package unnamed

import android.graphics.Point

internal data class GiftCoordinates(
    val startPoint: Point,
    val centerPoint: Point,
    val endPoints: ArrayList<*>
)
