/*
 * Shows a bottom-anchored dialog listing friends that can be invited to a house PK, with
 * pull-to-refresh and load-more paging. initViews wires the list, refresh and click handlers to
 * the view model, observes its friends, pageState and invite results, then requests page 1.
 * loadFriends records the requested page in currentPage before asking the view model, and the
 * friends observer reads that value to replace or append rows. Tapping a row or one of its child
 * views invites a friend not yet invited.
 */
package com.caltevio.mobile.room.avroom.widget.audiopk.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.caltevio.mobile.room.avroom.widget.audiopk.HousePkFriendInfo
import unnamed.DialogHousePkInviteFriendBinding
import unnamed.HousePkFriendAdapter
import unnamed.HousePkInviteFriendViewModel
import unnamed.setOnSafeClickListener

class HousePkInviteFriendDialog : BaseCustomDialogFragment() {
    /**
     * Nullable so it can be dropped in onDestroyView; initViews returns early when it is null.
     */
    private var binding: DialogHousePkInviteFriendBinding? = null
    private val viewModel by viewModels<HousePkInviteFriendViewModel>()
    private val adapter by lazy { HousePkFriendAdapter(R.layout.item_house_pk_invite_friend) }

    /**
     * The last page requested, 1-based; the friends observer reads it to decide between replacing
     * and appending.
     */
    private var currentPage = 1
    private var viewsReady = false

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogHousePkInviteFriendBinding.bind(
            inflater.inflate(R.layout.dialog_house_pk_invite_friend, parent, false)
        )
        return binding!!.root
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelOnTouchOutside(): Boolean = true

    override fun getAnimationStyle(): Int = R.style.WindowBottomAnimationStyle

    override fun applyWindowLayout(window: Window) {
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initViews(view: View) {
        val binding = binding ?: return
        val swipeRefreshLayout = binding.refreshLayout
        val recyclerView = binding.recyclerView

        binding.titleText.paint.isFakeBoldText = true
        binding.closeButton.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Asks for the page after the last one requested; if page 2 was last, this loads page 3.
        adapter.setOnLoadMoreListener({ loadFriends(currentPage + 1) }, recyclerView)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) as? HousePkFriendInfo
            if (item != null && !item.invited) {
                invite(item)
            }
        }

        // 列表项整体点击也触发邀请
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? HousePkFriendInfo
            if (item != null && !item.invited) {
                invite(item)
            }
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.color_white)
        swipeRefreshLayout.setOnRefreshListener {
            loadFriends(1)
        }

        viewModel.friends.observe(this) { res ->
            swipeRefreshLayout.isRefreshing = false
            if (res.isSuccess) {
                val list = res.data.orEmpty()
                // Turns load-more back on, since an earlier short page may have ended it.
                adapter.setEnableLoadMore(true)
                if (currentPage == 1) adapter.setNewData(list) else adapter.addData(list)
                // A page with fewer than 20 rows is taken as the last one. For example, 15 rows
                // ends load-more, while 20 rows lets the next page load.
                if (list.size < 20) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            } else {
                // A failed later page rolls currentPage back, so the next load-more asks for the
                // same page again. If page 3 fails, currentPage returns to 2 and the retry
                // requests 3. A failed first page only shows a toast.
                if (currentPage > 1) {
                    adapter.loadMoreFail()
                    currentPage--
                }
                toast(if (res.isNetworkError) res.error else "加载出错，请下拉刷新重试")
            }
        }
        viewModel.pageState.observe(this) { refreshing ->
            swipeRefreshLayout.isRefreshing = refreshing == true
        }
        viewModel.inviteSuccess.observe(this) { toast("已发送邀请") }
        // Maps the view model's known error codes to messages and shows any other error text as it
        // is.
        viewModel.inviteError.observe(this) { error ->
            when (error) {
                "nodata" -> toast("主播无关注的人，暂无人可PK")
                "nologin" -> toast("请先登录")
                else -> toast(error)
            }
        }

        viewsReady = true
        // Loading starts only after all observers are attached.
        loadFriends(1)
    }

    fun invite(item: HousePkFriendInfo?) {
        if (item != null && !item.invited) {
            viewModel.invite(item)
        }
    }

    fun loadFriends(page: Int) {
        // Must be set before the request, because the friends observer reads it when the result
        // arrives.
        currentPage = page
        viewModel.loadFriends(page)
    }

    override fun onDestroyView() {
        // Drops the view binding so it does not outlive the dialog's view.
        binding = null
        super.onDestroyView()
    }
}
