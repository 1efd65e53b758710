package com.caltevio.mobile.ui.home.dynamic.activity.paid

import android.os.Bundle
import android.view.View
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.caltevio.mobile.ui.home.dynamic.adapter.PaidMessageHistoryAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import unnamed.ActivityPaidMsgHistoryBinding
import unnamed.DensityUtils
import unnamed.DynamicPresenter
import unnamed.DynamicView2
import unnamed.EventDispatcher2
import unnamed.HistoryClickListener
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * Lists paid message history with a delete mode for removing entries.
 */
@CreatePresenter(DynamicPresenter::class)
class PaidMessageHistoryActivity : BaseMvpActivity<DynamicView2, DynamicPresenter>(), DynamicView2 {

    var binding: ActivityPaidMsgHistoryBinding? = null
    private var adapter: PaidMessageHistoryAdapter? = null
    /**
     * Read from the PAID_MSG_HISTORY_CHAT extra; null when the intent lacks it.
     */
    var chatId: String? = null

    override fun onFeedAppended(items: List<PaidMsgHistoryInfo>?) {
        hideStatus()
        // An empty or null list hides the recycler view and shows the no-data state instead.
        if (items.isNullOrEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
            adapter?.setNewData(null)
            showNoData()
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            adapter?.setNewData(items)
        }
        // The right toolbar icon appears only after the first load returns, so delete actions are
        // not offered before data exists.
        binding?.toolbar?.ivRight?.visibility = View.VISIBLE
    }

    override fun showLoading(view: View?) {

    }

    /**
     * After deletion both action buttons are reset and the history is fetched again in full.
     */
    override fun onPublishSuccess() {
        binding?.deleteButton?.isSelected = false
        binding?.selectAllButton?.isSelected = false
        ToastUtils.showToastRes(R.string.delete_success, 0)
        showLoading(0, 0)
        mvpPresenter?.getPaidMsgHistory()
    }

    override fun onDataCleared() {
        hideStatus()
        showNetworkErr()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPaidMsgHistoryBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.getRoot())
        val intent = this.intent
        chatId = intent?.getStringExtra("PAID_MSG_HISTORY_CHAT")
        val recyclerView = binding.recyclerView
        back(binding.toolbar)
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(SpacingDecoration(0, DensityUtils.dp(12), true))
        recyclerView.layoutManager = NoBugLinearLayoutManager(this, 1)
        adapter = PaidMessageHistoryAdapter(R.layout.item_rv_paid_msg_history).apply {
            deleteMode = 0
        }
        recyclerView.adapter = adapter

        binding.toolbar.ivRight?.let { ViewUtils.bindClickListener(it, HistoryClickListener(this, 0)) }
        ViewUtils.bindClickListener(binding.deleteButton, HistoryClickListener(this, 1))
        ViewUtils.bindClickListener(binding.selectAllButton, HistoryClickListener(this, 2))

        adapter?.setOnItemChildClickListener(EventDispatcher2(this, 15))
        showLoading(0, 0)
        mvpPresenter?.getPaidMsgHistory()
    }
}
