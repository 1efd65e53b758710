/*
 * Carries the start, center and end points plus display size for a gift animation.
 */
package unnamed

import android.graphics.Point

data class GiftAnimationRequest(
    val startPoint: Point,
    val centerPoint: Point,
    val endPoints: ArrayList<*>,
    val displayWidth: Int,
    val displayHeight: Int
)
