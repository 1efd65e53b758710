/*
 * Animates gift bitmaps along paths. addGift loads the request's bitmap through the view's loader.
 * Then, on the main thread, it registers a sized item with renderView, sets up one frame slot per
 * control point and drives them with a ValueAnimator. Each running animation stays in
 * activeAnimations until it ends. While that list is non-empty, a single Choreographer frame
 * callback re-posts itself every frame to invalidate renderView, and frameCallbackPending keeps at
 * most one callback queued.
 */
package com.qualerix.androidx.widget.minigift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.Choreographer
import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import unnamed.BaseMiniGiftView
import unnamed.ComponentCallbacksListener
import unnamed.GiftAnimRecord
import unnamed.GiftAnimUpdateListener
import unnamed.GiftFrameRequest
import unnamed.GiftPathPointList
import unnamed.GiftRenderView
import unnamed.MiniGiftRequest

internal class MiniGiftView(context: Context) : BaseMiniGiftView(context) {

    private val loader =
        MiniGiftBitmapLoader(
            ActivityHolderProvider(context).invoke()
        )

    private val componentCallbacks by lazy { ComponentCallbacksListener(this) }

    /**
     * Suspends until the bitmap load finishes. Nothing is added if the load returns null or fails
     * (failures are only logged), or if by then the view is detached, Active is false or the
     * bitmap has been recycled.
     */
    suspend fun addGift(giftRequest: MiniGiftRequest) = coroutineScope {
        runMiniGiftTask(
            context = Dispatchers.Main.immediate,
            input = {
                loader.load(giftRequest.res)
            },
            onSuccess = success@{
                if (isAttachedToWindow && Active && !it.isRecycled) {
                    val displaySize = getGiftDisplaySize()
                    val currentWidth = width
                    val currentHeight = height
                    val request = giftRequest
                    request.run {
                        val bitmap = it

                        val curve = path
                        val pathPoints = curve.points

                        val view = renderView
                        val queue = activeAnimations
                        // A path with no control points is dropped, since there would be nothing
                        // to animate.
                        if (bitmap.isRecycled || pathPoints.isEmpty()) return@success

                        // Fits the bitmap's aspect ratio into a square the size of the display
                        // size, with both sides at least 1. With size 120, a 200x100 bitmap gives
                        // ratio 2 and 120x60, and a 100x200 bitmap gives ratio 0.5 and 60x120.
                        val (iconWidth, iconHeight) = run {
                            val max = getGiftDisplaySize().coerceAtLeast(1)
                            val ratio =
                                bitmap.width.coerceAtLeast(1).toFloat() / bitmap.height.coerceAtLeast(
                                    1
                                )
                            when {
                                ratio > 1f -> max to (max / ratio).toInt().coerceAtLeast(1)
                                else -> (max * ratio).toInt().coerceAtLeast(1) to max
                            }
                        }

                        // The copies keep the animation apart from the request's own Point
                        // objects.
                        val startPoint = Point(curve.start)
                        val endPoint = Point(curve.end)
                        val controlPoints =
                            pathPoints.map { point -> Point(point) }

                        val pathPointList = GiftPathPointList(
                            start = startPoint,
                            end = endPoint,
                            pathPoints = controlPoints,
                            dx = iconWidth,
                            dy = iconHeight,
                        )

                        val frameRequest = GiftFrameRequest(controlPoints.size)
                        // The returned id is the value stored in the record's bmp and added to
                        // renderView.items.
                        val bitmapId = view.createItem(
                            bitmap = bitmap,
                            dx = iconWidth,
                            dy = iconHeight,
                            frameRequest = frameRequest,
                        )
                        val animRecord = GiftAnimRecord().apply { bmp = bitmapId }

                        // Every frame slot starts at the path's start point with the start scale.
                        var index = 0
                        while (index < controlPoints.size) {
                            frameRequest.updateItem(
                                appendIndex = index,
                                startX = startPoint.x,
                                startY = startPoint.y,
                                startS = getAnimStartScale(),
                                fromS = getAnimStartScale(),
                            )
                            index++
                        }
                        // Only the first slot is active at first, so this is 1 unless
                        // frameRequest.count is 0.
                        frameRequest.activeCount = 1.coerceIn(0, frameRequest.count)

                        // The holders are dy, dx and dz followed by one X and one Y translation
                        // per control point, named by index. Three control points give 3 + 6 = 9
                        // holders.
                        val animList = mutableListOf(dy, dx, dz).apply {
                            pathPointList.pathPoints.forEachIndexed { index, point ->
                                add(
                                    getTranslateAnim(
                                        startPoint.x.toFloat(),
                                        endPoint.x.toFloat(),
                                        point.x.toFloat(),
                                        pathPointList.dx.toFloat(),
                                        "translationX$index",
                                    )
                                )
                                add(
                                    getTranslateAnim(
                                        startPoint.y.toFloat(),
                                        endPoint.y.toFloat(),
                                        point.y.toFloat(),
                                        pathPointList.dy.toFloat(),
                                        "translationY$index",
                                    )
                                )
                            }
                        }

                        val holders = animList.toTypedArray()
                        val animator = ValueAnimator.ofPropertyValuesHolder(*holders)
                        animator.duration = getAnimDurationTime()
                        // On every animation update, GiftAnimUpdateListener receives the animator
                        // together with the frame request, this view and the path points.
                        animator.addUpdateListener(
                            GiftAnimUpdateListener(
                                frameRequest,
                                this@MiniGiftView,
                                pathPointList,
                            )
                        )

                        animator.addListener(
                            object : AnimatorListenerAdapter() {
                                // Removing the record lets the frame callback stop re-posting once
                                // no animation remains.
                                override fun onAnimationEnd(p0: Animator) {
                                    queue.remove(animRecord)
                                }
                            }
                        )

                        // The record is queued before start, so the check below sees an active
                        // animation and starts the frame loop.
                        animRecord.animator = animator
                        queue.add(animRecord)
                        view.items.add(animRecord.bmp)
                        view.invalidate()

                        animator.start()
                        // Starts the frame loop only when none is queued, so at most one callback
                        // is ever pending.
                        if (queue.isNotEmpty() && !frameCallbackPending) {
                            frameCallbackPending = true
                            Choreographer.getInstance()
                                .postFrameCallback(frameCallback)
                        }
                    }
                }
            },
            onError = {
                LogUtil.e("MiniGiftView", "addGift failed", it)
            },
        )
    }

    /**
     * Clears the flag first so a later addGift can restart the loop. After the last animation
     * ends, it invalidates once more and stops re-posting.
     */
    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTime: Long) {
            frameCallbackPending = false
            renderView.invalidate()
            if (activeAnimations.isNotEmpty()) {
                frameCallbackPending = true
                Choreographer.getInstance()
                    .postFrameCallback(this)
            }
        }
    }

    /**
     * Changed in the success callback on Dispatchers.Main.immediate, in the animator's end
     * listener and in the frame callback.
     */
    private var activeAnimations = mutableListOf<GiftAnimRecord>()
    private var frameCallbackPending = false

    private val renderView = GiftRenderView(context)
}
