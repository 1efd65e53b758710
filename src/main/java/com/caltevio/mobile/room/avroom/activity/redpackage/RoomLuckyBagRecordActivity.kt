/*
 * Shows a paged list of lucky-bag records. The bag comes from the launching intent and is stored
 * before the base list activity starts. The base then calls loadData, refreshData or loadMoreData,
 * and each one asks the presenter for records of that bag at the current page. Results come back
 * through showRecords into handleListData. A tap on a record row opens that user's profile.
 */
package com.caltevio.mobile.room.avroom.activity.redpackage

import android.os.Bundle
import android.graphics.Typeface
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.avroom.adapter.packet.RoomLuckyBagRecordAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo
import unnamed.ColorUtils
import unnamed.UserInfoNavigator
import unnamed.BaseRoomListener
import unnamed.RoomLuckyBagRecordPresenter

@CreatePresenter(RoomLuckyBagRecordPresenter::class)

class RoomLuckyBagRecordActivity : BaseMvpListActivity<RoomLuckyBagRecordAdapter, BaseRoomListener, RoomLuckyBagRecordPresenter>(), BaseRoomListener {

    companion object {

        /**
         * View type for the record rows. Type 1 in createAdapter is the header layout.
         */
        @JvmStatic
        val DEFAULT_TYPE = 0
    }

    /**
     * Set in onCreate, before the base's first load. Any load that runs before that would throw.
     */
    internal lateinit var luckyBagInfo: LuckyBagInfo

    override fun loadData() {
        mvpPresenter.loadRecords(luckyBagInfo, page)
    }

    override fun getTitleText(): String {
        return getString(R.string.lucky_bag_detail)
    }

    override fun setupToolBar(appToolBar: AppToolBar?) {
        // The toolbar must not be null here, or the !! throws.
        appToolBar!!.setLeftImgRes(R.drawable.arrow_left_white)
        val tvTitle = appToolBar.tvTitle
        tvTitle?.paint?.typeface = Typeface.DEFAULT_BOLD
        appToolBar.setTitleColor(ColorUtils.getColor(this, R.color.white))
        appToolBar.setBackgroundColor(ColorUtils.getColor(this,R.color.color_ffc8164e))
    }

    override fun showLoading(loadingView: View?) {}

    override fun blackStatusBar(): Boolean {
        return false
    }
    override fun showRecords(records: List<LuckyBagInfo>) {
        handleListData(records)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        // Starts with no data; rows only arrive through handleListData. Both item types share this
        // one adapter.
        val adapter = RoomLuckyBagRecordAdapter(null)
        adapter.addItemType(DEFAULT_TYPE, R.layout.activity_lucky_bag_record_list_item)
        adapter.addItemType(1, R.layout.activity_lucky_bag_record_list_item_header)
        return adapter
    }

    /**
     * The activity itself is the click handler, so taps arrive at onItemClick below.
     */
    override fun initListeners() {
        (listAdapter as RoomLuckyBagRecordAdapter).setOnItemClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = intent
        // A missing intent or extra falls back to an empty LuckyBagInfo, so the lateinit field is
        // always set before super.onCreate triggers any load.
        val luckyBagInfo = args?.getParcelableExtra<LuckyBagInfo>("LUCKY_BAG_ID")
        this.luckyBagInfo = luckyBagInfo ?: LuckyBagInfo()
        super.onCreate(savedInstanceState)
    }

    override fun refreshData() {
        // The spinner is shown first, then records are requested with whatever page value the base
        // holds at that moment.
        refreshLayout.setRefreshing(true)
        mvpPresenter.loadRecords(luckyBagInfo, page)
    }

    override fun loadMoreData() {
        mvpPresenter.loadRecords(luckyBagInfo, page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Taps are dropped entirely while clicks are blocked.
        if (isClickBlocked) return
        val list = (listAdapter as RoomLuckyBagRecordAdapter).data
        // An out-of-range position such as -1 yields null, and the tap does nothing.
        val info = if (position >= 0 && position < list.size) list[position] else null
        (info as? LuckyBagInfo)?.let {
            UserInfoNavigator.openUserInfo(this, it.uid)
        }
    }


}
