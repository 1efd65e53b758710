/*
 * Shows a paged feed of posts for one feed type, optionally narrowed to one user's uid, and hides
 * posts whose ids sit in the current user's cached deletion list. dynamicType and queryUid are
 * read from the arguments in onInitViews, and every list request sends them with currentPage to
 * the presenter. Row and content taps open the detail page with the row position and dynamicType.
 * IDynamicCore events carrying the same type then patch that row: comments, follows, likes and
 * removals. Child taps cover likes, follows, reports, room entry, topics, gifts and on-demand
 * translation through TranslateCache, while view-bound observers react to like or translation
 * changes and to repeated moments-tab taps.
 */
package com.caltevio.mobile.ui.home.dynamic.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicListActivity
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicDetailActivity
import com.pelridor.xchat_core.home.HomeTabClickInfo
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicListAdapter
import com.caltevio.mobile.ui.home.dynamic.dialog.DynamicGiftDialog
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.common.fragment.NoDataFragment
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.flow.observeByView
import com.pelridor.xchat_core.manager.translate.TranslateHelper
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore

import unnamed.ValueLogHelper
import unnamed.CacheUtil
import unnamed.CollectionHelper
import unnamed.CommonReportManager
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.TaggedItem
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.IDynamicCore
import unnamed.LongListParcel
import unnamed.RoomNavigator
import unnamed.ToastUtils
import com.caltevio.mobile.ui.home.dynamic.TranslateCache
import unnamed.RequestResultCallback

/**
 * 广场列表页
 *
 */
@CreatePresenter(DynamicPresenter::class)
class DynamicListFragment :
    BaseMvpListFragment<DynamicListAdapter, DynamicMvpView, DynamicPresenter>(), DynamicMvpView,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Feed type, 1 unless the DYNAMIC_TYPE argument says otherwise; it picks the list the
     * presenter loads and filters the type of incoming core events, and type 2 also picks the
     * NoDataFragment empty state.
     */
    private var dynamicType = 1
    /**
     * User filter sent with each list request, 0 when no QUERY_UID argument is given.
     */
    private var queryUid: Long = 0L

    /**
     * Gates the follow toasts; it only follows the visibility hint while the adapter holds rows,
     * so with an empty list it keeps its last value.
     */
    private var visibleWithData = false

    override fun onDynamicItemChanged(
        position: Int,
        dynamicItemInfo: DynamicItemInfo,
    ) {
        (adapter as? DynamicListAdapter)?.refreshItemAt(position, dynamicItemInfo)
    }

    /**
     * Maps the feed type to a list type: 1 gives 6, 4 gives 7, and any other type gives 0.
     */
    fun getListType(): Int {
        return when (dynamicType) {
            1 -> 6
            4 -> 7
            else -> 0
        }
    }

    override fun createAdapter() = DynamicListAdapter()

    /**
     * Requests page currentPage of this feed type for queryUid.
     */
    override fun fetchData() {
        mvpPresenter.getDynamicList(dynamicType, currentPage, queryUid)
    }

    override fun onTagListLoaded(tagInfoList: ArrayList<*>?) {
        // The presenter hands back an untyped list, so it is cast here; a null list passes through
        // to handleLoadResult.
        val dynamicItemInfoList = tagInfoList as ArrayList<DynamicItemInfo>?
        val cacheUid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
        // The deletion list is cached per signed-in user, so uid 42 reads the key
        // "DELETE_DYNAMIC_KEY42"; a missing entry gives null.
        val deletedIds = CacheUtil.get(LongListParcel::class.java, "DELETE_DYNAMIC_KEY$cacheUid")?.list
        // With no deleted ids, the loaded list is used as it is. Otherwise only posts whose id is
        // not in the list are kept, so loaded ids 5, 6, 7 with 6 deleted leave 5 and 7; a null
        // list then becomes an empty one.
        val filteredList = if (deletedIds.isNullOrEmpty()) {
            dynamicItemInfoList
        } else {
            val filtered = ArrayList<DynamicItemInfo>()
            dynamicItemInfoList?.forEach { item ->
                if (!deletedIds.contains(item.id)) filtered.add(item)
            }
            filtered
        }
        handleLoadResult(
            getString(R.string.s_no_data_yet),
            R.mipmap.ic_dynamic_holder_no_data,
            filteredList
        )
        // Ends the spinner that onRefreshStarted turned on.
        refreshLayout.isRefreshing = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_list
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint is only recorded once rows exist.
        if (adapter != null && adapter.data.size > 0) {
            visibleWithData = isVisibleToUser
        }
    }

    override fun bindListeners() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun initData() {
        onRefreshStarted()
    }

    override fun onInitViews() {
        // Missing arguments fall back to an empty Bundle, giving type 1 and uid 0.
        val arguments = arguments ?: Bundle()
        dynamicType = arguments.getInt("DYNAMIC_TYPE", 1)
        arguments.getParcelableArrayList<Parcelable>("HOT_TOPIC_LIST")
        queryUid = arguments.getLong("QUERY_UID", 0L)

        recyclerView.setItemViewCacheSize(-1)

        // A like changed elsewhere flips the post with that id here.
        observeByView("KEY_DYNAMIC_LIKE_CHANGE") { id: Long ->
            (adapter as? DynamicListAdapter)?.toggleLike(id)
        }

        // A translation shown or hidden elsewhere redraws the post with that id.
        observeByView("KEY_DYNAMIC_TRANSLATE_CHANGE") { id: Long ->
            (adapter as? DynamicListAdapter)?.notifyItemChangedById(id)
        }

        // A repeated tap on the moments tab takes each feed page back to the top and reloads the first page.
        observeByView("KEY_HOME_BOTTOM_TAB_CLICK") { info: HomeTabClickInfo ->
            if (info.lastClickPosition == info.currentClickPosition && info.currentClickPosition == HomeTabClickInfo.HOME_TAB_DYNAMIC_INDEX) {
                // Jumps to the top and resets currentPage so that the reload fetches the first
                // page.
                recyclerView?.scrollToPosition(0)
                currentPage = 1
                mvpPresenter.getDynamicList(dynamicType, currentPage, queryUid)
            }
        }

    }

    /**
     * initData calls this for the first load, so that load shows the spinner too; it requests
     * currentPage as it stands, without resetting it.
     */
    override fun onRefreshStarted() {
        refreshLayout.isRefreshing = true
        mvpPresenter.getDynamicList(dynamicType, currentPage, queryUid)
    }

    // The base shows its empty tip through showNoData (drawable, tip) in the page's status area.
    override fun showNoData(drawableResId: Int, tips: CharSequence?) {
        val view: View? = rootView
        // Only type 2 replaces the status area with a reloadable NoDataFragment; every other type
        // uses the base status tip.
        if (2 == dynamicType) {
            if (isActivityAlive() && view != null) {
                val relativeLayout = view.findViewById<View>(R.id.status_layout)
                // Proceeds only if the layout has a status_layout with a real id to use as the
                // fragment container.
                if (relativeLayout != null && relativeLayout.id != View.NO_ID) {
                    val arguments = Bundle()
                    arguments.putCharSequence("TIP_PARAM", tips)
                    arguments.putInt("DRAWABLE_PARAM", drawableResId)
                    arguments.putBoolean("isClickReload", true)
                    val data = NoDataFragment()
                    data.arguments = arguments
                    // A tap on the tip reloads the list, as the base status pages do.
                    data.clickListener = View.OnClickListener { onReloadData() }
                    childFragmentManager.beginTransaction().let {
                        it.replace(relativeLayout.id, data, "STATUS_TAG")
                        // Allowing state loss keeps the replace from throwing when it runs after
                        // the fragment's state is saved.
                        it.commitAllowingStateLoss()
                    }
                }
            }
        } else {
            super.showNoData(drawableResId, tips)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onAddComment(dynamicItemInfo: DynamicItemInfo, position: Int, type: Int) {
        // Comment events from detail pages of any feed reach this fragment, so only the one whose
        // type matches replaces the row at the given position.
        if (dynamicType == type) {
            adapter?.setData(position, dynamicItemInfo)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onAddFans(dynamicItemInfo: DynamicItemInfo, position: Int, type: Int) {
        if (dynamicType == type) {
            (adapter as? DynamicListAdapter)?.updateItemAt(position, dynamicItemInfo)
        }
    }

    /** A like or unlike made on the post's page (opened from this row) shows on the row. */
    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onPrise(dynamicItemInfo: DynamicItemInfo, position: Int, type: Int) {
        if (dynamicType == type) {
            (adapter as? DynamicListAdapter)?.updateItemAt(position, dynamicItemInfo)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onDynamicPublish() {
        // A new post reloads from page 1, but only while this page is visible.
        if (isVisible) {
            currentPage = 1
            mvpPresenter.getDynamicList(dynamicType, currentPage, queryUid)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dynamicListAdapter = this.adapter as? DynamicListAdapter ?: return
        // An empty list has no row to act on.
        if (!CollectionHelper.isNotEmpty(dynamicListAdapter.data)) return

        // The tapped position indexes straight into the adapter data.
        val data = dynamicListAdapter.data[position] as DynamicItemInfo
        val viewId = view.id

        if (viewId == R.id.rb_like) {
            // The like shows at once on the row, before the request is sent.
            dynamicListAdapter.toggleLike(data.id)
            val id = data.id
            mvpPresenter.userCommentLike(id.toLong())
        } else if (viewId == R.id.tv_attention) {
            mvpPresenter.thumbSupSave(position, data)
        } else if (viewId == R.id.iv_follow) {
            // The non-cancelable progress dialog stays until onPraise or onPraiseFaith dismisses
            // it.
            dialogManager.showProgressDialog()
            dialogManager.cancelable = false
            dialogManager.canceledOnTouchOutside = false
            ServiceLocator.getCore(IPraiseCore::class.java)?.praise(data.uid.toString())
        } else if (viewId == R.id.iv_report) {
            CommonReportManager.showReportDialog(
                data.uid, data.id,
                null, requireActivity()
            ) { _, momentId, reason -> mvpPresenter.reportItems(momentId.toString(), "", reason) }
        } else if (viewId == R.id.dov_view) {
            val inRoom = data.inRoom
            // Enters the room only when the post carries a room with a positive uid and type;
            // otherwise it opens the author's profile.
            if (inRoom != null && inRoom.roomUid > 0 && inRoom.type > 0) {
                RoomNavigator.enterRoom(mContext, inRoom.roomUid, inRoom.type, null, 0, 0, null, 504)
            } else {
                UserInfoActivity.start(mContext, data.uid)
            }
        } else if (viewId == R.id.tv_topic_all) {
            ValueLogHelper.startActivity(mContext, mContext, DynamicTopicListActivity::class.java)
        } else if (viewId == R.id.tv_name) {
            UserInfoActivity.start(mContext, data.uid)
        } else if (viewId == R.id.tv_topic) {
            val topicId = data.topicId
            val topicName = data.title
            // Opens the topic page with the post's title and topicId as extras.
            val intent = Intent(mContext, DynamicTopicDetailActivity::class.java)
            intent.putExtra("TOPIC_TITLE", topicName)
            intent.putExtra("TOPIC_ID", topicId)
            mContext.startActivity(intent)
        } else if (viewId == R.id.tv_content) {
            openDetail(data, position, 0)
        } else if (viewId == R.id.tv_translate_action) {
            // Toggles a shown translation, reuses a cached one, or requests a new one
            val translatedIds = dynamicListAdapter.translatedIds
            val dynamicId = data.id
            // translatedIds holds posts with a translation request in flight, so further taps are
            // ignored until it ends.
            if (translatedIds.contains(dynamicId)) return
            if (TranslateCache.isShowing(dynamicId)) {
                TranslateCache.hide(dynamicId)
                dynamicListAdapter.notifyItemChangedById(dynamicId)
                return
            }
            if (TranslateCache.showIfCached(dynamicId)) {
                dynamicListAdapter.notifyItemChangedById(dynamicId)
                return
            }
            // A null or blank text gives no request.
            val originalText = (data.context ?: "").trim()
            if (originalText.isNotBlank() && !translatedIds.contains(dynamicId) &&
                TranslateCache.getTranslation(dynamicId).isNullOrBlank() && TranslateCache.isTranslateEnabled()
            ) {
                // Marks the post as pending and redraws it before the request goes out.
                translatedIds.add(dynamicId)
                dynamicListAdapter.notifyItemChangedById(dynamicId)
                TranslateHelper.translate(originalText, object : RequestResultCallback() {
                    // The request's end, either way, lets the row be tapped again; a result is
                    // cached and shown.
                    override fun onSuccess(result: Any?) {
                        translatedIds.remove(dynamicId)
                        (result as? String)?.takeIf { it.isNotBlank() }?.let { TranslateCache.put(dynamicId, it) }
                        dynamicListAdapter.notifyItemChangedById(dynamicId)
                    }

                    override fun onFail(code: Int, message: String?) {
                        translatedIds.remove(dynamicId)
                        dynamicListAdapter.notifyItemChangedById(dynamicId)
                        // Shows the failure message as the toast.
                        ToastUtils.showToast(0, message)
                    }
                })
            }
        } else if (viewId == R.id.tv_comment) {
            openDetail(data, position, 1)
        } else if (viewId == R.id.tv_report) {
            val id = data.id.toString()
            // Each reason reports the post with its own code, 0 to 3.
            val list = ArrayList<TaggedItem>()
            list.add(TaggedItem(getString(R.string.report_rule_political)) { mvpPresenter.reportItems(id, "", "0") })
            list.add(TaggedItem(getString(R.string.s_pornography)) { mvpPresenter.reportItems(id, "", "1") })
            list.add(TaggedItem(getString(R.string.s_bad_information)) { mvpPresenter.reportItems(id, "", "2") })
            list.add(TaggedItem(getString(R.string.s_advertisement)) { mvpPresenter.reportItems(id, "", "3") })
            // The popup lists the four reasons, with a cancel label.
            dialogManager.showCommonPopupDialog(getString(R.string.cancel), list)
        } else if (viewId == R.id.iv_gift) {
            // A gift sent counts on the post at once.
            DynamicGiftDialog(requireContext(), data.uid, data.id) {
                // Raises the post's gift count locally and redraws the row.
                data.giftNumAddOne()
                onDynamicItemChanged(position, data)
            }.show()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dynamicListAdapter = this.adapter as? DynamicListAdapter ?: return
        // Same empty-list guard as the child taps; a plain row tap opens the detail page without
        // the keyboard.
        if (!CollectionHelper.isNotEmpty(dynamicListAdapter.data)) return
        val dynamicItemInfo = dynamicListAdapter.data[position] as DynamicItemInfo
        openDetail(dynamicItemInfo, position, 0)
    }

    /**
     * Opens the post's detail page with this row and page type, so its follow, like and removal
     * events (onAddFans, onPrise, onRemoveDynamic) come back to this row; [openKeyboard] 1 asks
     * for the comment keyboard.
     */
    private fun openDetail(info: DynamicItemInfo, position: Int, openKeyboard: Int) {
        DynamicDetailActivity.start(requireActivity(), info.id, info.uid, openKeyboard, position, dynamicType, false)
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(praiseUid: String) {
        // Ends the follow dialog opened by the iv_follow tap.
        dialogManager.dismissDialog()
        if (visibleWithData) {
            ToastUtils.show(0, getString(R.string.attention_success_tip))
        }
        val dynamicListAdapter = this.adapter
        if (dynamicListAdapter != null) {
            // Marks every loaded post by the followed uid; if uid 42 wrote rows 0 and 3, both rows
            // are set to isFans and redrawn.
            dynamicListAdapter.data.filterIsInstance<DynamicItemInfo>().forEach { item ->
                if (item.uid.toString() == praiseUid) {
                    item.isFans = true
                    // Finds the row again by its index in the data.
                    dynamicListAdapter.notifyItemChanged(dynamicListAdapter.data.indexOf(item))
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraiseFaith(error: String, praiseUid: String) {
        // A failed follow only closes the dialog and, when gated on, shows the error.
        dialogManager.dismissDialog()
        if (visibleWithData) {
            ToastUtils.show(0, error)
        }
    }

    @CoreEvent(coreClientClass = IDynamicCore::class)
    fun onRemoveDynamic(dynamicId: Long, position: Int, type: Int) {
        // Drops the post at that position by its id, but only in the feed whose type matches.
        if (dynamicType == type) {
            (adapter as? DynamicListAdapter)?.removeItemById(position, dynamicId)
        }
    }
}
