/*
 * Lets the user pick contacts and send each of them a paid gift message made of pictures or a
 * video. onCreate reads the message type, gift, picture paths and video path from the intent, then
 * loads the IM's recent contacts, which the presenter narrows. onTopicListLoaded caches that list
 * in contacts and shows it. Typing in the search field runs one presenter search at a time:
 * loading and searchedQuery are shared between the text watcher and the result callbacks. The Next
 * button passes the selected rows to updateTags2Nim, and onTagsUpdated then sends to them by type;
 * after the last picture, onNetworkRetry shows a success toast and closes the screen.
 */
package com.caltevio.mobile.ui.home.dynamic.activity.paid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.netease.nim.uikit.session.helper.SendImageHelper
import com.netease.nim.uikit.session.helper.SendVideoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.home.dynamic.adapter.SendPaidMessageAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.user.IUserCore
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.SendPaidMessageBinding
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.VideoSendCallback
import unnamed.ViewUtils

/**
 * DynamicPresenter is bound through this annotation, and several DynamicMvpView callbacks below
 * are reused for this screen's own results: contacts, search results, failures and send
 * completion.
 */
@CreatePresenter(DynamicPresenter::class)
class SendPaidMessageActivity : BaseMvpActivity<DynamicMvpView, DynamicPresenter>(), DynamicMvpView {

    companion object {
        /**
         * This is the default when the intent has no type extra; onTagsUpdated only sends for
         * types 1 and 2, so with this value nothing is sent.
         */
        const val TYPE_NONE = 0
    }

    var binding: SendPaidMessageBinding? = null

    var adapter: SendPaidMessageAdapter? = null

    /**
     * The selected-row count that the adapter's toggleSelect returns; Next is enabled only while
     * it is above zero.
     */
    private var sendCount = 0

    /**
     * True while a search request is out. The watcher starts no new search while it is set, and
     * isStaleSearch clears it when a result arrives.
     */
    var loading = false

    /**
     * The last list from onTopicListLoaded, restored when the search text is emptied; search
     * results never overwrite it.
     */
    var contacts: ArrayList<Any>? = null

    /**
     * The query of the search that is running or ran last.
     */
    private var searchedQuery: String? = null

    /**
     * The batch size comes from the login user's config and falls back to 0 when the core or
     * config is missing; it is passed to toggleSelect as the selection cap.
     */
    private var batchUserLimit: Int = 0

    /**
     * 1 sends pictures and 2 sends a video (see onTagsUpdated).
     */
    private var msgType: Int = TYPE_NONE

    /**
     * Both send paths in onTagsUpdated dereference this with !!, so the intent must carry a gift
     * for types 1 and 2.
     */
    private var giftInfo: GiftInfo? = null

    private var imagePaths: ArrayList<String>? = null

    private var videoPath: String? = null

    val keyword: String = ""

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // an empty query shows the recent contacts again
            val query = s?.toString().orEmpty()
            // An empty query restores the cached contacts. It does not wait for a running search;
            // a late result for another query is dropped.
            if (query.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                adapter?.setNewData(contacts as List<SendPaidMsgInfo>?)
            } else if (!loading) {
                // Text typed during a running search is not sent now; isStaleSearch notices it
                // when that search's result comes back.
                search(query)
            }
        }
    }

    override fun showLoading(view: View?) {
    }

    fun loadRecentContacts() {
        showLoading()
        mvpPresenter?.let {
            // The IM's recent contacts are the candidates; the server keeps those a paid message
            // of this type may go to (loadBatchSendUsers). None: an empty list; a failure: the
            // network error.
            NIMClient.getService(MsgService::class.java).queryRecentContacts().setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(result: List<RecentContact>?) {
                    if (result.isNullOrEmpty()) {
                        onTopicListLoaded(ArrayList())
                    } else {
                        it.loadBatchSendUsers(result, msgType)
                    }
                }

                override fun onFailed(code: Int) {
                    onLoadMoreStart()
                }

                override fun onException(exception: Throwable?) {
                    onLoadMoreStart()
                }
            })
        }
    }

    /**
     * An empty search result clears the list and shows the no-data message, unless the text
     * changed since the search started.
     */
    override fun onLoadComplete() {
        if (isStaleSearch()) return
        adapter?.setNewData(null)
        showNoData(0, getString(R.string.search_no_data))
    }

    override fun onLoadMoreStart() {
        showNetworkErr()
    }

    /**
     * Search results replace the shown rows but leave contacts as it is, so clearing the text
     * brings the contacts back.
     */
    override fun onDynamicListLoaded(list: List<Any?>?) {
        if (isStaleSearch()) return
        @Suppress("UNCHECKED_CAST")
        adapter?.setNewData(list as List<SendPaidMsgInfo>?)
    }

    /**
     * Compares the current text with the query that was sent. If the search for "an" is still
     * running when the text becomes "ann", the "an" result is dropped and "ann" is searched. An
     * empty text returns true without a search, so the contacts the watcher restored stay shown.
     * loading is cleared first in every case.
     */
    private fun isStaleSearch(): Boolean {
        loading = false
        val query = binding?.etSearch?.text?.toString().orEmpty()
        if (query == searchedQuery) return false
        if (query.isNotEmpty()) search(query)
        return true
    }

    /**
     * searchedQuery is set before the request so the result callback can tell whether it still
     * matches the text.
     */
    private fun search(query: String) {
        loading = true
        searchedQuery = query
        mvpPresenter?.searchUser(query)
    }

    /**
     * Hides any status view, keeps the list for later restores and shows it.
     */
    override fun onTopicListLoaded(list: ArrayList<Any>?) {
        hideStatus()
        contacts = list
        @Suppress("UNCHECKED_CAST")
        adapter?.setNewData(list as List<SendPaidMsgInfo>?)
    }

    /**
     * Receives the chosen contacts after the Next button's updateTags2Nim call and sends the
     * picture or video gift to them.
     */
    override fun onTagsUpdated(list: List<SendPaidMsgInfo>) {
        if (msgType == 1) {
            val img = imagePaths
            if (img.isNullOrEmpty()) {
                dialogManager?.dismissDialog()
                ToastUtils.showToast(0, getString(R.string.picture_info_is_empty))
                return
            }
            mvpPresenter?.let {
                val giftInfo = this.giftInfo!!
                // Counts the helper's per-picture callbacks; the files arrive one at a time.
                val sentRef = Ref.IntRef()
                // If no auth core is available, the sender uid is 0.
                val uid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L
                // Each picture goes to every chosen contact as an image gift message, as the video
                // twin (VideoSendCallback) sends the video; after the last picture the gift choice
                // is cleared and the screen closes.
                SendImageHelper.sendMoreSelectAlbumPictures(this, img) { file, _ ->
                    sentRef.element++
                    for (info in list) {
                        // Rows without a contact id are skipped for this picture.
                        val contactId = info.contact?.contactId ?: continue
                        val message = it.chatModel?.customImageGiftMessage(contactId, SessionTypeEnum.P2P, file, giftInfo, null)
                        it.sendImMessage(uid, contactId, giftInfo.giftId, message, 1)
                    }
                    // With 3 pictures, the third callback clears the gift choice and closes the
                    // screen after each picture has gone to every contact.
                    if (sentRef.element == img.size) {
                        FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", null)
                        onNetworkRetry()
                    }
                }
            }
        } else if (msgType == 2) {
            val vd = videoPath
            if (vd.isNullOrEmpty()) {
                dialogManager?.dismissDialog()
                ToastUtils.showToast(0, getString(R.string.video_info_is_empty))
                return
            }

            mvpPresenter?.let {
                val giftInfo = this.giftInfo!!
                // Without an auth core the video is not sent.
                ServiceLocator.getCore(IAuthCore::class.java)?.let { core ->
                    SendVideoHelper.sendVideoMsg(this, vd, VideoSendCallback(list, it, giftInfo, core.currentUid))
                }
            }
        }
    }

    override fun onPraiseResult(result: String?) {
        showReload()
    }

    /**
     * Shows the failure text it is given, or the generic network error text when that text is
     * null.
     */
    override fun onShareResult(result: String?) {
        dialogManager?.dismissDialog()
        val message = result ?: getString(R.string.network_error_reload)
        ToastUtils.showToast(0, message)
    }

    /**
     * The success exit: dismisses the dialog, shows the sent toast and closes the screen.
     */
    override fun onNetworkRetry() {
        dialogManager?.dismissDialog()
        ToastUtils.showToast(0, getString(R.string.send_success_msg))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SendPaidMessageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        back(binding?.ivBack)

        // Missing extras leave the type at TYPE_NONE and the gift and media at null.
        msgType = intent?.getIntExtra("SEND_PAID_MSG_TYPE", TYPE_NONE) ?: TYPE_NONE
        giftInfo = intent?.getSerializableExtra("SEND_PAID_GIFT_INFO") as GiftInfo?
        imagePaths = intent?.getStringArrayListExtra("SEND_PAID_MSG_IMAGES")
        videoPath = intent?.getStringExtra("SEND_PAID_MSG_VIDEO")

        adapter = SendPaidMessageAdapter(R.layout.item_rv_send_paid_message)

        binding?.rv?.adapter = adapter
        // With the animator removed, rows are rebound without change animations when a selection
        // toggles.
        binding?.rv?.itemAnimator = null

        // Next stays disabled until at least one contact is selected.
        binding?.txtNext?.isEnabled = false

        batchUserLimit = ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig?.batchPayMsgUserCountLimit ?: 0

        adapter?.setOnItemChildClickListener { _, _, position ->
            // selection is capped by the batch limit
            sendCount = adapter?.toggleSelect(position, batchUserLimit) ?: sendCount
            binding?.txtNext?.isEnabled = sendCount > 0
        }

        binding?.etSearch?.addTextChangedListener(textWatcher)

        binding?.let {
            ViewUtils.setOnClick(it.ivRefresh) {
                loadRecentContacts()
            }
        }

        ViewUtils.setOnClick(binding?.txtNext) {
            val list = adapter?.selectData
            if (!list.isNullOrEmpty()) {
                // An empty selection sends nothing.
                mvpPresenter?.updateTags2Nim(null, list)
            }
        }

        loadRecentContacts()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.etSearch?.removeTextChangedListener(textWatcher)
        // The gift choice is also cleared on any exit, not only after a successful send.
        FlowContext.send("KEY_ADD_PAID_MSG_GIFT_INFO", null)
    }
}
