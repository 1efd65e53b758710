package com.caltevio.mobile.room.avroom.widget.gift.combo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The combo count of a gift ("x12"), a text view of the combo banner that the banner scales in
 * on each count.
 */
class MagicTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
