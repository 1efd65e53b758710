package com.caltevio.mobile.room.avroom.widget.redpackage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.pelridor.erban.databinding.LayoutWidgetLuckyBagBannerBinding

/**
 * The room's lucky bag banner (layout_widget_lucky_bag_banner: three icons and a marquee text);
 * it stays hidden until a banner is shown on it.
 */
class LuckyBagBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: LayoutWidgetLuckyBagBannerBinding? =
        LayoutWidgetLuckyBagBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = GONE
    }
}
