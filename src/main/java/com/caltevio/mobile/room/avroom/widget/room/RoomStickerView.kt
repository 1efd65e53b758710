package com.caltevio.mobile.room.avroom.widget.room

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.pelridor.xchat_core.room.bean.StickerInfo

/**
 * The stickers the host placed on a video room: each sticker in use shows its icon (a BUBBLE one
 * also its text) at xaxis/yaxis, in percent of this view, turned by rotation and sized by size
 * (50 is the icon's own size).
 */
class RoomStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var stickers: List<StickerInfo.Sticker> = emptyList()

    fun setStickInfo(list: List<StickerInfo.Sticker>?) {
        stickers = list.orEmpty().filter { it.isUse }
        removeAllViews()
        for (sticker in stickers) {
            val view = if (sticker.type == "BUBBLE") {
                TextView(context).apply {
                    gravity = Gravity.CENTER
                    text = sticker.content
                }
            } else {
                ImageView(context)
            }
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            if (view is ImageView) {
                Glide.with(this).load(sticker.icon).into(view)
            } else if (view is TextView && sticker.icon.isNotEmpty()) {
                Glide.with(this).load(sticker.icon).into(BubbleBackgroundTarget(view))
            }
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top
        for (index in 0 until childCount) {
            val sticker = stickers.getOrNull(index) ?: continue
            val child = getChildAt(index)
            val scale = sticker.size / 50f
            child.scaleX = scale
            child.scaleY = scale
            child.rotation = sticker.rotation.toFloat()
            // the sticker's centre sits at the given percent of the view
            child.x = width * sticker.xaxis / 100f - child.measuredWidth / 2f
            child.y = height * sticker.yaxis / 100f - child.measuredHeight / 2f
        }
    }

    /** Puts a loaded bubble image behind the bubble's text. */
    private class BubbleBackgroundTarget(view: TextView) :
        CustomViewTarget<TextView, Drawable>(view) {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            view.background = resource
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    }
}
