/*
 * Draws a row of dots on a Canvas from the settings in options: every inactive dot is painted
 * first, then the active position is painted over them in a style chosen by animationType. Each x
 * position is an index times (radius + spacing) plus half of dotWidth, and drawDot adds a margin
 * of 3 to both coordinates. One paint serves every shape, so its color is set before each group of
 * draws. The rect field is reused for the bar of type 3.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Drawer for the dots indicator.
 *
 * @property options [IndicatorOptions]
 */
class DotsIndicatorDrawer(options: IndicatorOptions) :
    BaseIndicatorDrawer(options) {

    /**
     * Bounds are overwritten by every type 3 draw, so it carries nothing from one frame to the
     * next.
     */
    val rect = RectF()

    /**
     * For example, a dotWidth of 40.7 is truncated to 40 and reported as 46.
     */
    override fun getIndicatorWidth(): Int {
        // dot width plus a margin of 3 on each side
        return this.dotWidth.toInt() + 6
    }

    override fun drawIndicator(canvas: Canvas) {
        options.run {
            // Zero dots draw nothing, and a single dot draws only when keepSingleVisible is set;
            // this also keeps count above zero for the modulo in the type 0/2 branch.
            if (count > 1 || (count == 1 && keepSingleVisible)) {
                // Inactive circles use half of radius as their radius, so radius works as a dot
                // diameter throughout.
                val dotOffset = radius.toFloat()

                // translation Y, the dots are centered at half of the dot width
                val translationY = this@DotsIndicatorDrawer.dotWidth / 2

                //1. draw regular dots (the unselected ones in background)
                paint.color = inactiveColor
                for (i in 0 until count) {
                    // each dot is placed one dot size plus its spacing after the previous one
                    val translationX = (radius + spacing) * i + this@DotsIndicatorDrawer.dotWidth / 2
                    // With radius 8, spacing 4 and dotWidth 16, dot 2 is centered at 12 * 2 + 8 =
                    // 32 before drawDot adds the margin.
                    drawDot(canvas, translationX, translationY, dotOffset / 2f)
                }

                //2. draw the selected dot (slider) in its current position
                paint.color = activeColor
                when (animationType) {
                    // Slides one selectedRadius circle from the current slot toward the next one
                    // as progress goes from 0 to 1.
                    0, 2 -> {

                        val translationX = currentIndex * (radius + spacing) + this@DotsIndicatorDrawer.dotWidth / 2
                        // The modulo wraps the last index to slot 0, so with count 3 and
                        // currentIndex 2 the dot travels left, back to the first position.
                        val nextX = ((currentIndex + 1) % count) * (radius + spacing) + this@DotsIndicatorDrawer.dotWidth / 2
                        val nextItem = (nextX - translationX) * progress

                        drawDot(canvas, nextItem + translationX, translationY, selectedRadius / 2f)
                    }
                    // A stretching pill: the right edge advances during the first half of progress
                    // and clamps at one slot, then the left edge catches up during the second
                    // half.
                    3 -> {

                        val translationX = currentIndex * (radius + spacing) + this@DotsIndicatorDrawer.dotWidth / 2

                        //left line
                        val leftX =
                            ((progress - 0.5f) * (radius + spacing) * 2f).let {
                                // With radius 8, spacing 4 and progress 0.75, the left offset is
                                // 0.25 * 12 * 2 = 6, while the right offset has already clamped at
                                // 12.
                                if (it < 0) {
                                    0f
                                } else it
                            } + translationX - radius / 2 + 3
                        //right line
                        val rightX =
                            translationX + (progress * (radius + spacing) * 2f).let {
                                if (it > radius + spacing) {
                                    radius + spacing
                                } else it
                            } + radius / 2 + 3

                        //rect is drawing the movement
                        rect.set(
                            leftX, 3f, rightX, radius + 3f
                        )
                        // The bar is radius tall (from 3 to radius + 3), so a corner radius of
                        // radius fully rounds both ends.
                        canvas.drawRoundRect(rect, radius, radius, paint)
                    }
                    // Fades and shrinks the current dot while coloring and growing the next one;
                    // at the last index the first dot grows instead and the method returns.
                    4 -> {

                        val translationX = (radius + spacing) * currentIndex + this@DotsIndicatorDrawer.dotWidth / 2

                        if (progress < 1.0f) {
                            val colorValue = argbEvaluator?.evaluate(
                                progress,
                                activeColor,
                                inactiveColor
                            ) as Int
                            paint.color = colorValue

                            // Shrinks linearly from selectedRadius/2 to radius/2; selectedRadius
                            // 12, radius 8 and progress 0.5 give 6 - 2 * 0.5 = 5.
                            val lineDotOffset = selectedRadius / 2f - (
                                    (selectedRadius / 2f - radius / 2f) *
                                            progress
                                    )

                            drawDot(
                                canvas,
                                translationX,
                                translationY,
                                lineDotOffset
                            )

                        }
                        // The next dot here is slot 0 at x = dotWidth/2, and the return skips the
                        // branch below, which would place a dot one slot past the end of the row.
                        if (currentIndex == count - 1) {
                            val colorValue = argbEvaluator?.evaluate(
                                progress,
                                inactiveColor,
                                activeColor
                            ) as Int
                            paint.color = colorValue

                            val halfWidth = this@DotsIndicatorDrawer.dotWidth / 2
                            val halfHeight = this@DotsIndicatorDrawer.dotHeight / 2

                            drawDot(
                                canvas,
                                halfWidth,
                                translationY,
                                InterpolationUtils.interpolate(halfWidth, halfHeight, progress, halfHeight)
                            )

                            return
                        }
                        // At progress 0 the next slot stays a plain inactive dot.
                        if (progress > 0.0f) {
                            val colorValue = argbEvaluator?.evaluate(
                                progress,
                                inactiveColor,
                                activeColor
                            ) as Int
                            paint.color = colorValue

                            // The reverse of the shrink above, growing from radius/2 to
                            // selectedRadius/2.
                            val lineDotOffset = (selectedRadius / 2f - radius / 2f) * progress + radius / 2f
                            drawDot(canvas, translationX + spacing + radius, translationY, lineDotOffset)
                        }
                    }
                    // Both dots keep the inactive size and only cross-fade color: the current one
                    // goes from activeColor toward inactiveColor, and the next one, evaluated at 1
                    // - progress, goes the other way.
                    5 -> {
                        val translationX = (radius + spacing) * currentIndex + this@DotsIndicatorDrawer.dotWidth / 2
                        val colorValue = argbEvaluator?.evaluate(
                            progress,
                            activeColor,
                            inactiveColor
                        ) as Int
                        paint.color = colorValue

                        drawDot(canvas, translationX, translationY, (radius / 2f))

                        val colorValueReverse = argbEvaluator?.evaluate(
                            1F - progress,
                            activeColor,
                            inactiveColor
                        ) as Int
                        paint.color = colorValueReverse

                        // After the last index the next dot is slot 0, matching the wraparound of
                        // types 0 and 2.
                        val nextX = if (currentIndex == count - 1) {
                            (radius + spacing) * 0 + this@DotsIndicatorDrawer.dotWidth / 2
                        } else {
                            translationX + spacing + radius
                        }

                        drawDot(canvas, nextX, translationY, (radius / 2f))
                    }
                }
            }
        }
    }

    /**
     * Draw the dot centered at (x, y), shifted by the margin of 3.
     * @param x center X of the circle before the margin
     * @param y center Y of the circle before the margin
     * @param radius radius of the circle.
     */
    fun drawDot(canvas: Canvas, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x + 3, y + 3, radius, paint)
    }
}
