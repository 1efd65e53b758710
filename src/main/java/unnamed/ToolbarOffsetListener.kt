/*
 * Links the topic detail toolbar to the app bar's collapse. The refresh gesture works only when
 * the app bar is fully expanded.
 */
package unnamed

import com.google.android.material.appbar.AppBarLayout
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity

class ToolbarOffsetListener (private val activity: DynamicTopicDetailActivity) : AppBarLayout.OnOffsetChangedListener{
    override fun onOffsetChanged(appbar: AppBarLayout?, verticalOffset: Int) {
        activity.srlRefresh.isEnabled = verticalOffset >= 0
        // verticalOffset is 0 when expanded and negative as it collapses. With headerHeight 200
        // and verticalOffset -100, offset is 100, scale is 0.5, alpha is 127, and the icons turn
        // black.
        val offset = -verticalOffset
        // Past the header height nothing is updated, so the toolbar keeps its last colours.
        if (offset <= activity.headerHeight) {
            val scale = offset / activity.headerHeight.toFloat()
            val alpha = (255 * scale).toInt()
            // Color channels stay white over the whole range; only the alpha follows the scroll
            val rgb = 255 + (scale * 0f).toInt()
            // The colour is packed as ARGB: alpha in the top byte, then three white channels.
            activity.toolbar.setBackgroundColor(alpha shl 24 or (rgb shl 16) or (rgb shl 8) or rgb)
            activity.toolbar.setLeftImgRes(if (scale >= 0f && scale < 0.5f) R.drawable.ic_back_white_dialog else R.drawable.ic_back_black_dialog)
            activity.toolbar.setTitleColor(if (scale >= 0f && scale < 0.5f) ColorUtils.getColor(activity,R.color.white) else ColorUtils.getColor(activity,R.color.black))
        }
    }
}
