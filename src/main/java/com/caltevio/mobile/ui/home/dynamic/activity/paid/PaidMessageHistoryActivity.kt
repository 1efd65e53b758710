/*
 * Shows the history of sent paid messages, with a delete mode, resending to a chat and previewing
 * media. The chat id comes from the "PAID_MSG_HISTORY_CHAT" extra. getPaidMsgHistory fills the
 * list through onFeedAppended, and deleting calls deleteHistoryMsgs and reloads in
 * onPublishSuccess. Rows are PaidMsgHistoryInfo objects read through casts from the adapter's
 * data. Each row's check state (hasDeleteCheck) drives the select-all and delete buttons.
 */
package com.caltevio.mobile.ui.home.dynamic.activity.paid

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.netease.nim.uikit.session.helper.SendImageHelper
import com.netease.nim.uikit.session.helper.SendVideoHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.caltevio.mobile.ui.home.dynamic.adapter.PaidMessageHistoryAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.PaidMsgHistoryInfo
import unnamed.ActivityPaidMsgHistoryBinding
import unnamed.DensityUtils
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.GiftVideoSendAction
import unnamed.ClickHandler
import unnamed.ServiceLocator
import unnamed.StringConcatUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(DynamicPresenter::class)
class PaidMessageHistoryActivity : BaseMvpActivity<DynamicMvpView, DynamicPresenter>(), DynamicMvpView {

    var binding: ActivityPaidMsgHistoryBinding? = null
    private var adapter: PaidMessageHistoryAdapter? = null
    /**
     * Target of the "send to" action; when the extra is missing it is null and that action does
     * nothing.
     */
    var chatId: String? = null

    /**
     * An empty or null list hides the RecyclerView and shows the no-data state. In both cases the
     * delete toggle icon becomes visible.
     */
    override fun onFeedAppended(items: List<PaidMsgHistoryInfo>?) {
        hideStatus()
        if (items.isNullOrEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
            adapter?.setNewData(null)
            showNoData()
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            adapter?.setNewData(items)
        }
        binding?.toolbar?.ivRight?.visibility = View.VISIBLE
    }

    override fun showLoading(view: View?) {

    }

    /**
     * Resets both buttons and reloads the history; delete mode stays as it was.
     */
    override fun onPublishSuccess() {
        binding?.deleteButton?.isSelected = false
        binding?.selectAllButton?.isSelected = false
        ToastUtils.showToastRes(R.string.delete_success, 0)
        showLoading()
        mvpPresenter?.getPaidMsgHistory()
    }

    /**
     * Replaces the status view with the network error view.
     */
    override fun onDataCleared() {
        hideStatus()
        showNetworkErr()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPaidMsgHistoryBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.getRoot())
        chatId = intent?.getStringExtra("PAID_MSG_HISTORY_CHAT")
        val recyclerView = binding.recyclerView
        back(binding.toolbar)
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(SpacingDecoration(0, DensityUtils.dp(12), true))
        recyclerView.layoutManager = NoBugLinearLayoutManager(this, RecyclerView.VERTICAL)
        // Uses one row layout, starting outside delete mode.
        adapter = PaidMessageHistoryAdapter(R.layout.item_rv_paid_msg_history).apply {
            deleteMode = 0
        }
        recyclerView.adapter = adapter

        // The right icon turns the delete mode on and off: the rows show their check boxes and
        // the delete and select-all buttons appear.
        binding.toolbar.ivRight?.let {
            ViewUtils.bindClickListener(it) {
                val deleting = adapter?.deleteMode != 1
                adapter?.deleteMode = if (deleting) 1 else 0
                binding.deleteButton.visibility = if (deleting) View.VISIBLE else View.GONE
                binding.selectAllButton.visibility = if (deleting) View.VISIBLE else View.GONE
                adapter?.notifyDataSetChanged()
            }
        }
        // Deletes the checked entries (by their message ids); nothing checked, nothing sent.
        ViewUtils.bindClickListener(binding.deleteButton) {
            // Message ids are used, skipping null ones and joining the rest with commas. No
            // progress dialog is shown here before the request.
            val ids = adapter?.data?.filter { (it as PaidMsgHistoryInfo).hasDeleteCheck }
                ?.mapNotNull { (it as PaidMsgHistoryInfo).msgId }.orEmpty()
            if (ids.isNotEmpty()) {
                mvpPresenter?.deleteHistoryMsgs(ids.joinToString(","))
            }
        }
        // Checks every entry, or clears them all when all were checked.
        ViewUtils.bindClickListener(binding.selectAllButton) {
            val data = adapter?.data ?: return@bindClickListener
            // For example, when select-all is selected, a click unchecks every row and deselects
            // the delete button.
            val all = !binding.selectAllButton.isSelected
            data.forEach { (it as PaidMsgHistoryInfo).hasDeleteCheck = all }
            binding.selectAllButton.isSelected = all
            binding.deleteButton.isSelected = all && data.isNotEmpty()
            adapter?.notifyDataSetChanged()
        }

        // Out-of-range positions are ignored before the row is cast.
        adapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            val data = adapter?.data ?: return@OnItemChildClickListener
            if (data.size <= position) return@OnItemChildClickListener
            val info = data[position] as PaidMsgHistoryInfo
            when (view.id) {
                R.id.ivPaidMsgDelete -> {
                    // Flips one row's check, then recomputes both buttons from all the rows.
                    info.hasDeleteCheck = !info.hasDeleteCheck
                    adapter?.notifyItemChanged(position)
                    // Select-all shows selected when every item is checked, delete as soon as one
                    // is.
                    binding?.selectAllButton?.isSelected = data.all { (it as PaidMsgHistoryInfo).hasDeleteCheck }
                    binding?.deleteButton?.isSelected = data.any { (it as PaidMsgHistoryInfo).hasDeleteCheck }
                }
                R.id.dtvPaidMsgSendTo -> {
                    val targetId = chatId
                    val gift = info.gift
                    val localPath = info.resourceLocalPath
                    // Resending needs a target chat, a gift and a local file path; if any is
                    // missing, the click is ignored.
                    if (targetId.isNullOrEmpty() || gift == null || localPath.isNullOrEmpty()) return@OnItemChildClickListener
                    val presenter = mvpPresenter ?: return@OnItemChildClickListener
                    // Only the video path requires the auth core. The image path can still send
                    // without it.
                    val authCore = ServiceLocator.getCore(IAuthCore::class.java) as IAuthCore?
                    if (info.msgType == 2 && authCore == null) return@OnItemChildClickListener
                    dialogManager?.showProgressDialog()
                    // A message type of 2 is sent as video, any other type, or null, as an image;
                    // the image path sends uid 0 when no auth core exists, the video path nothing.
                    if (info.msgType != 2) {
                        SendImageHelper.sendMoreSelectAlbumPictures(
                            this, arrayListOf(localPath),
                            // Each picture goes out as an image gift message to the chat, as its
                            // video twin (GiftVideoSendAction) does.
                            SendImageHelper.Callback { file, _ ->
                                val message = presenter.chatModel?.customImageGiftMessage(targetId, SessionTypeEnum.P2P, file, gift, info.commentMsg)
                                // The message built by the chat model, which may be null, is sent
                                // with type 1 and the original message id.
                                presenter.sendDynamicMessage(authCore?.currentUid ?: 0L, targetId, gift.giftId, message, 1, info.msgId)
                            }
                        )
                    } else if (authCore != null) {
                        // Passes the same target, gift, comment, uid and message id as the image
                        // path does.
                        SendVideoHelper.sendVideoMsg(
                            this, localPath,
                            GiftVideoSendAction(presenter, targetId, gift, info.commentMsg, authCore.currentUid, info.msgId)
                        )
                    }
                }
                R.id.ivPaidMsgPic -> {
                    // Unavailable rows cannot be previewed.
                    if (info.unavailable) return@OnItemChildClickListener
                    // A valid local file first, then the resource URL, then the Yunxin URL.
                    val localPath = info.resourceLocalPath
                    // For example, if the local file was removed and resourceUrl is empty, the
                    // Yunxin URL is used.
                    val path = if (!localPath.isNullOrEmpty() && StringConcatUtils.isFileExists(localPath)) {
                        localPath
                    } else {
                        info.resourceUrl?.takeIf { it.isNotEmpty() } ?: info.resourceYunxinUrl
                    }
                    if (path.isNullOrEmpty()) return@OnItemChildClickListener
                    // The preview is treated as video when msgType is 2.
                    ClickHandler.previewMedia(this, path, info.msgType == 2, 24)
                }
            }
        })
        // The first load; its result arrives in onFeedAppended.
        showLoading()
        mvpPresenter?.getPaidMsgHistory()
    }
}
