/*
 * Shows the live rooms of one country as a two-column grid and opens a room when one is tapped.
 * The country arrives as a parcelable extra: its short code keys every request, and its name gives
 * the title. The initial load, refresh and load-more all send the same request with the base
 * list's current page. Both success and failure end in showCountryRooms, which shows the rows or
 * an empty state.
 */
package com.caltevio.mobile.ui.home.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.HomeRoom
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.ui.home.adpater.CountryGroupAnchorAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.CountryInfo
import unnamed.AttentionView
import unnamed.LazyHelperPresenter
import unnamed.RoomNavigator
import unnamed.ScreenMetricsUtil

@CreatePresenter(LazyHelperPresenter::class)
class CountryAnchorActivity: BaseMvpListActivity<CountryGroupAnchorAdapter, AttentionView, LazyHelperPresenter>(), AttentionView {

    companion object {
        /**
         * Lowest valid list position, used as the lower bound of the click range check.
         */
        const val DEFAULT_INDEX = 0

        /** Opens the anchors of the country [info] (extra "COUNTRY_INFO", read by readIntentExtras). */
        @JvmStatic
        fun start(context: android.content.Context, info: CountryInfo?) {
            context.startActivity(Intent(context, CountryAnchorActivity::class.java).putExtra("COUNTRY_INFO", info))
        }
    }
    var countryInfo: CountryInfo? = null
    override fun readIntentExtras(it: Intent?) {
       // A missing extra gives an empty CountryInfo, so countryInfo is never null after this. Its
       // fields may still be null, and the request and the title each fall back for that.
       countryInfo = it?.getParcelableExtra("COUNTRY_INFO") ?: CountryInfo()
    }

    override fun loadData() {
        requestCountryRooms()
    }

    /**
     * Asks for a page of the country's rooms; the answer goes to showCountryRooms, a failure as a
     * null list (as HomePresenter.getCountryVideoRoom does).
     */
    private fun requestCountryRooms() {
        // A null country code is sent as an empty string.
        mvpPresenter.getHelper().getCountryVideoRoom(page, countryInfo?.countryShort?: "", object : HttpRequestCallBack<List<HomeRoom>?>() {
            override fun onSuccess(message: String?, response: List<HomeRoom>?) {
                showCountryRooms(response?.toMutableList())
            }

            override fun onFailure(code: Int, msg: String?) {
                // A failure is passed on as a success with a null list, so failures and empty
                // answers take the same path into showCountryRooms.
                onSuccess(msg, null)
            }
        })
    }

    override fun onRefresh() {
        // Refresh issues the same request as loadData, using whatever page currently holds.
        requestCountryRooms()
    }
    override fun loadMoreData() {
        requestCountryRooms()
    }

    override fun initViews() {
        mRecyclerView.setPadding(ScreenMetricsUtil.dip2px(this,10f), 0,
                ScreenMetricsUtil.dip2px(this,3f), 0)
    }

    override fun initListeners() {
        (adapter as CountryGroupAnchorAdapter).setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps made while clicks are blocked are dropped.
        if (isClickBlocked()) return
        val data = (this.adapter as CountryGroupAnchorAdapter).data
        // An out-of-range position or a non-HomeRoom item gives null, so nothing opens. For
        // example, with 4 rooms a position of 4 fails the 0..3 check.
        val item = (if (position in DEFAULT_INDEX..data.size - 1) data[position] else null) as? HomeRoom
        item?.apply {
            // Enters the room with its uid, type and avatar.
            RoomNavigator.enterRoom(this@CountryAnchorActivity, uid, type, avatar)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        // Two columns, scrolling vertically.
        return NoBugGridLayoutManager(this, 2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun showLoading(view: View) {
    }

    override fun createAdapter(): BaseQuickAdapter<*, *>? {
        return CountryGroupAnchorAdapter(R.layout.item_home_live_room)
    }

    fun showCountryRooms(list: MutableList<*>?) {
        // Shows the rows, or the "no user living" text and icon when there are none.
        showListDataOrEmpty(getString(R.string.no_user_living), R.drawable.icon_live_stream_unable, list)
    }

    override fun getTitleText(): String {
        // Falls back to the app name when the country has no name.
        return countryInfo?.countryName?:getString(R.string.caltevio_app_name)
    }
}
