package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.user.IUserCore

/**
 * The rank screen's region switch, dropped under the region row: the global ranking or the one of
 * the user's own country. The pick goes to the activity's country selection; closing the popup
 * turns the row's arrow back.
 */
class RankCountryPopup(private val activity: RankContributeListActivity) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.layout_dialog_rank_countrys_v2, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
        setOnDismissListener { activity.rotateArrow(false) }
        ViewUtils.setClickListener(contentView.findViewById(R.id.tvGlobal)) {
            pick(RankCountryInfo.CountryBean("ALL", activity.getString(R.string.global)))
        }
        ViewUtils.setClickListener(contentView.findViewById(R.id.tvLocal)) {
            // Without a country in the user's profile there is no local ranking to switch to.
            val info = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.countryInfo
            if (info == null) dismiss() else pick(RankCountryInfo.CountryBean(info.countryShort, info.countryName))
        }
    }

    private fun pick(bean: RankCountryInfo.CountryBean) {
        dismiss()
        activity.selectCountry(bean)
    }

    /**
     * Shows the popup under [anchor], aligned to its left edge ([horizontalGravity] 3) or its right
     * edge (4), then moved by [x] and [y] pixels.
     */
    fun showAtAnchorView(anchor: View, horizontalGravity: Int, x: Int, y: Int) {
        val global = activity.countryBean?.countryShort == "ALL"
        contentView.findViewById<View>(R.id.tvGlobal).isSelected = global
        contentView.findViewById<View>(R.id.tvLocal).isSelected = !global
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val alignX = if (horizontalGravity == 4) anchor.width - contentView.measuredWidth else 0
        showAsDropDown(anchor, alignX + x, y)
    }
}
