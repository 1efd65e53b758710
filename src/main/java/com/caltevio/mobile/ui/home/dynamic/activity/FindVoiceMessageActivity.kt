/*
 * Shows a paged list of interaction messages. loadData, refreshData and loadMoreData ask
 * VoiceMessagePresenter for the current page, and onVoiceMessagesLoaded passes the answer to
 * handleListData. Tapping the empty-message text asks for confirmation and then has the presenter
 * clear the list; onEmptyListSuccess then shows an empty list from page 1. A row tap loads the
 * row's moment before opening its detail page, an avatar tap opens the sender's profile, and the
 * attention button follows the sender through IPraiseCore, with onPraise closing the progress
 * dialog.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.pelridor.xchat_core.dynamic.FindVoiceMessageBean
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.home.dynamic.adapter.FindVoiceMessageAdapter
import com.caltevio.mobile.ui.home.dynamic.presenter.VoiceMessagePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.praise.IPraiseCore
import unnamed.CoreEvent
import unnamed.FindVoiceMessageView
import unnamed.MomentCommentModel
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.UserInfoNavigator

@CreatePresenter(VoiceMessagePresenter::class)
class FindVoiceMessageActivity : BaseMvpListActivity<FindVoiceMessageAdapter, FindVoiceMessageView, VoiceMessagePresenter>(), FindVoiceMessageView, View.OnClickListener {

    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    override fun loadData() {
        // With no presenter, the request is skipped.
        mvpPresenter?.loadVoiceMessagePage(page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_voice_message
    }

    override fun getTitleText(): String = getString(R.string.main_msg)

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return FindVoiceMessageAdapter(R.layout.item_find_voice_message)
    }

    override fun initListeners() {
        (listAdapter as FindVoiceMessageAdapter).setOnItemClickListener(this)
        (listAdapter as FindVoiceMessageAdapter).setOnItemChildClickListener(this)
    }

    override fun initViews() {
        val emptyMessage = findViewById<TextView>(R.id.tv_empty_message)
        emptyMessage.setOnClickListener(this)
        setTitle(R.string.main_msg)
    }

    override fun refreshData() {
        refreshLayout.isRefreshing = true
        mvpPresenter?.loadVoiceMessagePage(page)
    }

    override fun loadMoreData() {
        mvpPresenter?.loadVoiceMessagePage(page)
    }

    override fun onVoiceMessagesLoaded(list: List<FindVoiceMessageBean>?) {
        handleListData(list)
    }

    /** The emptied list starts again from its first (now empty) page. */
    override fun onEmptyListSuccess() {
        page = 1
        handleListData(emptyList<FindVoiceMessageBean>())
    }

    /**
     * Only the empty-message text is handled; clicks on any other view do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_empty_message -> {
                dialogManager.showOkCancelDialog(getString(R.string.find_voice_message_clear), true, DialogInterface.OnClickListener { _, _ ->
                    // Confirmed: the server empties the list of interactions.
                    mvpPresenter?.loadEmptyVoiceMessageList()
                })
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val childViewId = view?.id
        // A click with no view has no id to match and is ignored.
        if (childViewId == null)
            return
        when (childViewId) {
            R.id.iv_avatar -> {
                // Opens the profile for the fromUid of the tapped row.
                UserInfoNavigator.openUserInfo(this, (listAdapter as FindVoiceMessageAdapter).getData()[position].fromUid)
            }
            R.id.btn_attention -> {
                val findVoiceMessageBean = (listAdapter as FindVoiceMessageAdapter).getData()[position]
                // Senders already liked are left alone; otherwise a progress dialog opens, and
                // onPraise closes it.
                if (!findVoiceMessageBean.isLike) {
                    dialogManager.showProgressDialog()
                    val iPraiseCore = ServiceLocator.getService(IPraiseCore::class.java)
                    iPraiseCore.praise((listAdapter as FindVoiceMessageAdapter).getData()[position].fromUid.toString())
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val findVoiceMessageBean = (listAdapter as FindVoiceMessageAdapter).getData()[position]
        // Rows of type 5 and rows without a momentId open nothing.
        if (findVoiceMessageBean.type != 5 && !TextUtils.isEmpty(findVoiceMessageBean.momentId)) {
            val id = findVoiceMessageBean.momentId
            // Loads the moment by its id; data.uid from the answer names the owner passed to the
            // detail page.
            MomentCommentModel()
                    .loadReplayComments(id, 1, object : HttpRequestCallBack<DynamicItemInfo>() {
                        override fun onSuccess(msg: String, data: DynamicItemInfo) {
                            // The moment's detail page, opened from no list row (-1).
                            DynamicDetailActivity.start(this@FindVoiceMessageActivity, id.toLong(), data.uid, 0, -1, 0, false)
                            dialogManager.dismissDialog()
                        }

                        override fun onFailure(code: Int, msg: String) {
                            // On failure, shows the server's message and closes the progress
                            // dialog.
                            ToastUtils.showToast(0, msg)
                            dialogManager.dismissDialog()
                        }
                    })
            // The dialog opens once the request is issued; both callbacks close it.
            dialogManager.showProgressDialog()
        }
    }

    /**
     * 点赞成功
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(uid: Long) {
        // Runs when IPraiseClient reports a praise; it confirms with a toast and closes the dialog
        // that the attention button opened.
        ToastUtils.showToast(0, getString(R.string.pay_attention_success))
        dialogManager.dismissDialog()
    }

    override fun showLoading(customRefreshView: View?) {

    }
}
