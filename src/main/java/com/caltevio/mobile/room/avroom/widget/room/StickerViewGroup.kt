package com.caltevio.mobile.room.avroom.widget.room

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelridor.xchat_core.room.bean.StickerInfo
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Where the host places the sticker of a room (RoomStickerDialog): the sticker is dragged with one
 * finger, sized and turned with two; a BUBBLE sticker also takes its text. A tap hands the sticker
 * back to be picked again. Its place is kept as the room shows it (RoomStickerView): xaxis/yaxis in
 * percent of this view, rotation in degrees, size 50 for the icon's own size.
 */
class StickerViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stickerLayout = FrameLayout(context)
    private val iconView = ImageView(context)

    /** The bubble's text (BUBBLE stickers only). */
    @JvmField
    var editText: EditText? = null

    /** Width and height of the bubble's text box, which its text is fitted into. */
    @JvmField
    var initialX = 0f

    @JvmField
    var initialY = 0f

    /** Whether the bubble's text was typed since the sticker was applied. */
    @JvmField
    var hasContent = false

    private var sticker: StickerInfo.Sticker? = null
    private var onStickerEditListener: ((StickerInfo.Sticker) -> Unit)? = null

    private var xaxis = 50f
    private var yaxis = 50f
    private var size = 50f
    private var rotationDegrees = 0f

    private var lastX = 0f
    private var lastY = 0f
    private var startSpan = 0f
    private var startAngle = 0f
    private var startSize = 0f
    private var startRotation = 0f
    private var moved = false

    init {
        stickerLayout.addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(stickerLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnStickerEditListener(listener: (StickerInfo.Sticker) -> Unit) {
        onStickerEditListener = listener
    }

    /** Shows the sticker where it was placed; a new one starts where the dialog put it. */
    fun applySticker(sticker: StickerInfo.Sticker, isUse: Boolean) {
        this.sticker = sticker
        sticker.isUse = isUse
        xaxis = sticker.xaxis.toFloat()
        yaxis = sticker.yaxis.toFloat()
        size = if (sticker.size > 0) sticker.size.toFloat() else 50f
        rotationDegrees = sticker.rotation.toFloat()
        Glide.with(this).load(sticker.icon).into(iconView)
        editText?.let { stickerLayout.removeView(it) }
        editText = null
        hasContent = false
        if (sticker.type == "BUBBLE") {
            val text = EditText(context).apply {
                gravity = Gravity.CENTER
                background = null
                setText(sticker.content)
            }
            stickerLayout.addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            editText = text
        }
        requestLayout()
    }

    /** The placed sticker as it is uploaded: content, xaxis, yaxis, rotation and scale (its size). */
    fun getStickerInfo(): Map<String, String>? {
        val current = sticker ?: return null
        return mapOf(
            "content" to (editText?.text?.toString() ?: current.content.orEmpty()),
            "xaxis" to xaxis.toInt().toString(),
            "yaxis" to yaxis.toInt().toString(),
            "rotation" to rotationDegrees.toInt().toString(),
            "scale" to size.toInt().toString()
        )
    }

    fun reset() {
        sticker = null
        editText?.let { stickerLayout.removeView(it) }
        editText = null
        hasContent = false
        iconView.setImageDrawable(null)
        xaxis = 50f
        yaxis = 50f
        size = 50f
        rotationDegrees = 0f
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initialX = stickerLayout.width.toFloat()
        initialY = stickerLayout.height.toFloat()
        place()
    }

    private fun place() {
        val scale = size / 50f
        stickerLayout.scaleX = scale
        stickerLayout.scaleY = scale
        stickerLayout.rotation = rotationDegrees
        stickerLayout.x = width * xaxis / 100f - stickerLayout.width / 2f
        stickerLayout.y = height * yaxis / 100f - stickerLayout.height / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (sticker == null || width == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                moved = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startSpan = span(event)
                startAngle = angle(event)
                startSize = size
                startRotation = rotationDegrees
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2 && startSpan > 0f) {
                    size = (startSize * span(event) / startSpan).coerceIn(10f, 200f)
                    rotationDegrees = startRotation + angle(event) - startAngle
                    moved = true
                } else if (event.pointerCount == 1) {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    if (dx != 0f || dy != 0f) moved = true
                    xaxis = (xaxis + dx * 100f / width).coerceIn(0f, 100f)
                    yaxis = (yaxis + dy * 100f / height).coerceIn(0f, 100f)
                    lastX = event.x
                    lastY = event.y
                }
                place()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                startSpan = 0f
                val keep = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(keep)
                lastY = event.getY(keep)
            }
            MotionEvent.ACTION_UP -> if (!moved) {
                sticker?.let { onStickerEditListener?.invoke(it) }
            }
        }
        return true
    }

    private fun span(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()

    companion object {
        /** Shrinks the text of the bubble until it fits a box of width x height pixels. */
        @JvmStatic
        fun fitEditTextSize(editText: EditText, width: Int, height: Int, text: String) {
            if (width <= 0 || height <= 0) return
            val paint = Paint(editText.paint)
            var textSize = editText.textSize
            while (textSize > 8f) {
                paint.textSize = textSize
                val lineWidth = paint.measureText(text)
                val lines = kotlin.math.ceil(lineWidth / width).coerceAtLeast(1f)
                if (lines * paint.fontSpacing <= height) break
                textSize -= 1f
            }
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }
}
