package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.TabInfo

/**
 * The title strip of the rank pages (VideoRankListActivity): one title a page, the selected one
 * dark over a purple line; a tapped title turns the activity's pager (R.id.viewpager) to its page.
 */
class RankTitleNavigatorAdapter : IndicatorAdapter() {

    var titles: List<*>? = null
    var activity: Activity? = null

    override fun getCount(): Int = titles?.size ?: 0

    override fun createHeaderView(context: Context): HeaderView {
        val indicator = TabLineIndicator(context)
        indicator.setMode(2)
        indicator.setLineHeight(ScreenMetricsUtil.dpToPx(context, 4.0f).toFloat())
        indicator.setLineWidth(ScreenMetricsUtil.dpToPx(context, 12.0f).toFloat())
        indicator.setColors(ColorUtils.getColor(context, R.color.color_9a44fd))
        indicator.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return indicator
    }

    override fun createItemView(context: Context, index: Int): ContentBoundsHost {
        val titleView = ColorTitleView(context)
        titleView.setNormalColor(ColorUtils.getColor(context, R.color.color_999999))
        titleView.setSelectedColor(ColorUtils.getColor(context, R.color.color_1A1A1A))
        titleView.paint.isFakeBoldText = true
        titleView.textSize = 16f
        // The titles are the pages' TabInfos (daily, weekly, total).
        titleView.text = (titles?.getOrNull(index) as? TabInfo)?.name ?: ""
        titleView.setOnClickListener {
            (activity?.findViewById<View>(R.id.viewpager) as? ViewPager)?.currentItem = index
        }
        return titleView
    }
}
