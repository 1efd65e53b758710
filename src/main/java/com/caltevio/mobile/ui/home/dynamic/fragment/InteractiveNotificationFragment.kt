/*
 * A paged list of interaction notifications for a single notification type, each row opening its
 * post's detail screen when tapped. The type comes from the "TYPE" argument in onFindViews. Every
 * load path (first fetch, reload, refresh) asks DynamicPresenter for that type and the fragment's
 * currentPage. The result comes back through the onBannerListLoaded callback and goes to the base
 * class's showData.
 */
package com.caltevio.mobile.ui.home.dynamic.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity
import com.caltevio.mobile.ui.home.dynamic.adapter.InteractiveAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.MomentRecordInfo
import unnamed.CollectionUtils
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView

@CreatePresenter(DynamicPresenter::class)
class InteractiveNotificationFragment :
    BaseMvpListFragment<InteractiveAdapter, DynamicMvpView, DynamicPresenter>(), DynamicMvpView,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Stays 0 until onFindViews reads the argument, so a load before then asks for type 0.
     */
    @JvmField
    protected var notificationType = 0
    override fun fetchData() {
        mvpPresenter.getInteractiveList(notificationType, currentPage)
    }

    override fun onBannerListLoaded(dataList: List<*>) {
        // The list is passed to the base list fragment as it is, whatever the current page.
        showData(dataList)
    }

    override fun onReloadData() {
        // Shows the loading state, then asks again for the same type and page; refreshData below
        // does the same.
        showLoading()
        mvpPresenter.getInteractiveList(notificationType, currentPage)
    }

    override fun refreshData() {
        showLoading()
        mvpPresenter.getInteractiveList(notificationType, currentPage)
    }

    override fun onFindViews() {
        super.onFindViews()
        // If there are no arguments, or no "TYPE" key, the type is 0.
        notificationType = arguments?.getInt("TYPE", 0) ?: 0
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return InteractiveAdapter(R.layout.interactive_list_item)
    }

    override fun bindListeners() {
        // Row taps go to onItemClick on this fragment.
        adapter.onItemClickListener = this
    }

    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the fragment's own adapter, not the adapter1 parameter, so the tapped row's
        // item must be a MomentRecordInfo or the cast below throws.
        if (adapter != null && CollectionUtils.isNotEmpty(adapter.data)) {
            val momentRecordInfo = adapter.data[position] as MomentRecordInfo
            // Passes the moment's id and its owner's uid; the other arguments are fixed for every
            // row.
            DynamicDetailActivity.start(
                requireActivity(), momentRecordInfo.momentId, momentRecordInfo.momentUid, 0, -1, 0, false
            )
        }
    }
}
