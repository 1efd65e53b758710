/*
 * Shows a three-column grid of countries passed in through the fragment arguments and, when one is
 * tapped, makes it the user's selected country and broadcasts it. newInstance packs the list and a
 * type into a Bundle, and readArguments copies them back into the two fields. initData hands the
 * whole list to showData at once, since refresh and load-more are both turned off. A tap stores
 * the country through IUserCore, stamps it with this page's type and sends it on
 * "KEY_SELECTED_COUNTRY_CHANGE", which HomeLiveListFragment observes so it can reload its rooms.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.home.adpater.ContinentsDetailInfoAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.user.IUserCore
import java.util.Objects
import unnamed.AttentionView
import unnamed.LazyHelperPresenter
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator

/**
 * 类别中
 */
@CreatePresenter(LazyHelperPresenter::class)
class ContinentsDetailInfoFragment : BaseMvpListFragment<ContinentsDetailInfoAdapter, AttentionView, LazyHelperPresenter>(), AttentionView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Copied onto each tapped country before it is sent; it stays 0 when the argument is missing.
     */
    var type:Int = 0
    var countryList: ArrayList<CountryInfo>? = null

    companion object {
        /** A page of the continent's countries; [type] is the dialog's TYPE, read back by readArguments. */
        @JvmStatic
        fun newInstance(countryList: List<CountryInfo>?, type: Int) = ContinentsDetailInfoFragment().apply {
            arguments = Bundle().apply {
                // putParcelableArrayList needs an ArrayList, so any List is copied into one; a
                // null list stays null under the key.
                putParcelableArrayList("COUNTRY_LIST", countryList?.let { ArrayList(it) })
                putInt("TYPE", type)
            }
        }
    }

    override fun readArguments(arguments: Bundle?) {
        // A null bundle or a missing key both give 0.
        type = arguments?.getInt("TYPE") ?: 0
        countryList = arguments?.getParcelableArrayList<CountryInfo>("COUNTRY_LIST")?.let { ArrayList(it) }
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    // 大洲详情界面禁用加载更多
    override fun enableLoadMore(): Boolean = false

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ContinentsDetailInfoAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three columns; requireNonNull throws if the fragment has no context at this point.
        return NoBugGridLayoutManager(Objects.requireNonNull(context), 3, 1)
    }

    override fun onInitViews() {
        // The 6dp converted to pixels pads only the left and right edges of the grid.
        val dp = ScreenMetricsUtil.dpToPx(context, 6F)
        recyclerView!!.setPadding(dp, 0, dp, 0)
    }

    override fun bindListeners() {
        adapter.setOnItemClickListener(this)
    }

    override fun initData() {
        if (!countryList.isNullOrEmpty()) {
            countryList?.let {
                val countryListLength = it.last()
            }
        }
        // A null or empty list is passed to showData as it is.
        showData(countryList)
    }

    override fun onDestroy() {
        // The list stays while only the view is recreated; it goes with the fragment, and
        // readArguments fills it anew from the untouched argument list.
        countryList?.clear()
        countryList = null
        super.onDestroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDataEmpty) {
            return
        }
        var countryInfo: CountryInfo? = null
        val list: List<CountryInfo>? = (this.adapter as ContinentsDetailInfoAdapter).data as List<CountryInfo>?
        if (list != null && list.isNotEmpty() && position >= 0 && position <= list.size - 1) {
            countryInfo = list[position]
        }
        if (countryInfo == null) {
            return
        }

        ServiceLocator.getCore(IUserCore::class.java).updateSelectCountryInfo(
            countryInfo
        )
        // The type is set on the same object that is then sent, so receivers see which page it
        // came from.
        countryInfo.type = type
        send<CountryInfo>("KEY_SELECTED_COUNTRY_CHANGE", countryInfo)
    }
}
