/*
 * Shows a PK score bar with owner and guest value labels. `init` inflates the layout, blocks
 * touches on the bar, sets it to 50 and fills both labels from `DEFAULT_PERCENT` through their
 * format strings. `updateProgress` then either shows the view with the values from a `PkValueInfo`
 * or hides it and puts the bar and labels back to 50 and 0.
 */
package com.caltevio.mobile.room.avroom.widget.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView

import com.caltevio.mobile.R
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo

import java.util.Locale

import unnamed.ValueLogHelper

class PkProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val seekBar: AppCompatSeekBar
    private val ownerValueText: AppCompatTextView
    private val guestValueText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_video_pk_progress, this, true)

        seekBar = findViewById(R.id.seekBar)
        // The bar is display only. Touches go to the feedback listener instead of letting the user
        // drag the progress.
        // Every touch is consumed, so nothing under the bar receives it.
        seekBar?.setOnTouchListener { _, _ -> true }
        // 50 is also the value used when no info is given and when the view is hidden, so a new or
        // reset bar looks the same.
        seekBar?.progress = 50

        ownerValueText = findViewById(R.id.tv_owner_value)
        // `DEFAULT_PERCENT` is converted to Double so the first label gets the same kind of
        // argument as the 0.0 and diamond values passed by `updateProgress`.
        ValueLogHelper.setFormattedText(
            arrayOf<Any?>(DEFAULT_PERCENT.toDouble()),
            1,
            Locale.US,
            context.getString(R.string.pk_progress_owner_tip),
            ownerValueText
        )

        guestValueText = findViewById(R.id.tv_guest_value)
        ValueLogHelper.setFormattedText(
            arrayOf<Any?>(DEFAULT_PERCENT.toDouble()),
            1,
            Locale.US,
            context.getString(R.string.pk_progress_guest_tip),
            guestValueText
        )
    }

    /**
     * When `animate` is true the view is shown with the values from `info`, and a null `info`
     * gives a bar of 50 with both labels at 0.0. When it is false the view is reset and hidden.
     */
    fun updateProgress(animate: Boolean, info: PkValueInfo?) {
        if (animate) {
            visibility = VISIBLE
            // The bar position comes from `conversionPercentage` on the info. For example, a null
            // `info` falls back to 50.
            seekBar?.progress = info?.conversionPercentage() ?: 50
            if (ownerValueText != null) {
                // Both labels use the same argument layout as in `init`: a one-element array, 1,
                // `Locale.US` and the side's format string.
                ValueLogHelper.setFormattedText(
                    arrayOf<Any?>(info?.diamondNum ?: 0.0),
                    1,
                    Locale.US,
                    context.getString(R.string.pk_progress_owner_tip),
                    ownerValueText
                )
            }
            if (guestValueText != null) {
                ValueLogHelper.setFormattedText(
                    arrayOf<Any?>(info?.otherDiamondNum ?: 0.0),
                    1,
                    Locale.US,
                    context.getString(R.string.pk_progress_guest_tip),
                    guestValueText
                )
            }
        } else {
            // Resetting before hiding means the next call with `animate` true starts from the
            // midpoint with zeroed labels, even if it has no info.
            seekBar?.progress = 50
            visibility = GONE
            if (ownerValueText != null) {
                ValueLogHelper.setFormattedText(
                    arrayOf<Any?>(0.0),
                    1,
                    Locale.US,
                    context.getString(R.string.pk_progress_owner_tip),
                    ownerValueText
                )
            }
            if (guestValueText != null) {
                ValueLogHelper.setFormattedText(
                    arrayOf<Any?>(0.0),
                    1,
                    Locale.US,
                    context.getString(R.string.pk_progress_guest_tip),
                    guestValueText
                )
            }
        }
    }

    companion object {
        /**
         * This is used only for the starting label values in `init`.
         */
        const val DEFAULT_PERCENT = 0
    }
}
