/*
 * Shows one dynamic with its paged comments, and lets the user like, follow, comment, reply,
 * delete a comment, chat or report. readIntentExtras fills the dynamic id, poster and source list
 * position, then loadData and loadMoreData ask the presenter for a page, and
 * onReplayCommentListLoaded turns it into adapter rows whose first row holds the dynamic itself.
 * Row taps and child taps change adapter rows in place before the presenter request goes out.
 * Presenter callbacks then push named IDynamicCore events through CacheHolder, but only when both
 * commentId and listIndex were set, so the list row the page came from stays in step.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import com.pelridor.xchat_core.rxnet.RxNet
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.NimUIKit
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.dynamic.PlayerInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.caltevio.mobile.ui.home.dynamic.adapter.DynamicDetailAdapter
import java.util.Timer
import kotlin.concurrent.timerTask
import android.view.inputmethod.InputMethodManager
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_framework.util.util.Json
import unnamed.StringFormatUtils
import unnamed.ToastUtils
import com.pelridor.erban.databinding.ActivityDynamicDetailBinding
import unnamed.CacheHolder
import unnamed.CollectionUtils
import unnamed.DynamicDetailMenuListener
import unnamed.IDynamicCore
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.LifecycleBindingDelegate
import unnamed.ActionListener
import unnamed.StringUtils
import unnamed.TaggedItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UserInfoNavigator

/**
 * Listens to both whole-row taps and child-view taps; initListeners registers it for both on the
 * adapter.
 */
@CreatePresenter(DynamicPresenter::class)
class DynamicDetailActivity: BaseMvpListActivity<DynamicDetailAdapter, DynamicMvpView, DynamicPresenter>(),
    DynamicMvpView, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Bound to the same layout that getLayoutId returns.
     */
    val _binding: ActivityDynamicDetailBinding by LifecycleBindingDelegate(this, R.layout.activity_dynamic_detail)

    /**
     * Holds the dynamic's id: it keys every page request, goes out as momentId when commenting and
     * is sent in the remove event.
     */
    private var commentId: Long = 0
    /** The poster of the dynamic; DynamicDetailMenuListener reads it to tell own moments. */
    @JvmField var commentUid: Long = 0
    /**
     * Passed unchanged as the last argument of every list sync event.
     */
    private var dynamicType: Int = 0
    /**
     * -1 means the page was not opened from a list row; any sync event needs this set and
     * commentId non-zero.
     */
    private var listIndex = -1
    /**
     * Picks the "Topic" variant of each sync event name.
     */
    private var isTopicContent = false
    /**
     * Holds the user id of the commenter being replied to (info.uid), not a comment id; 0 means a
     * plain comment on the dynamic.
     */
    private var replyCommentId: Long = 0

    /** The dynamic shown here: the page is opened with its id under "commentId". */
    val dynamicId: Long
        get() = commentId

    /** Requests this page starts (hide, delete a comment); dropped when the page is destroyed. */
    val disposables = CompositeDisposable()

    /**
     * Disposing before super ends pending delete requests, so their callbacks cannot touch the
     * views of a finished activity.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Left empty, so this page draws no loading state through this hook.
     */
    override fun showLoading(view: View) {}

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return DynamicDetailAdapter()
    }

    /**
     * Missing extras keep the defaults: commentId 0 and listIndex -1, which turn off every list
     * sync event.
     */
    override fun readIntentExtras(intent: Intent?) {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                commentId = bundle.getLong("commentId", 0L)
                commentUid = bundle.getLong("commentUid", 0L)
                dynamicType = bundle.getInt("dynamicType", 0)
                listIndex = bundle.getInt("voice_group_list_index", -1)
                bundle.getInt("operation_type_open_keyboard", 0)
                isTopicContent = bundle.getBoolean("topic_content", false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dynamic_detail
    }

    /**
     * The !! assumes the base class has already built the adapter from createAdapter; it throws if
     * not.
     */
    override fun initListeners() {
        adapter!!.setOnItemClickListener(this)
        adapter!!.setOnItemChildClickListener(this)
        _binding.btnPublishComment.setOnClickListener { sendComment() }
    }

    override fun initViews() {
        // ADJUST_PAN moves the window so the input stays above the keyboard instead of resizing
        // the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        _binding.toolbar.setRightBtnImage(R.mipmap.ic_user_more) // the post's menu: delete (its author's) or report
        _binding.toolbar.setOnRightBtnClickListener(DynamicDetailMenuListener(this))
    }

    override fun loadMoreData() {
        // Paging uses page as kept by the base list activity; the list is always keyed by
        // commentId.
        mvpPresenter.getReplayCommentList(page, commentId)
    }

    /**
     * Sends the same request as loadMoreData; the page number held by the base list activity
     * decides which page comes back.
     */
    override fun loadData() {
        mvpPresenter.getReplayCommentList(page, commentId)
    }

    /**
     * The first page shows the post, the comment count and its comments (an empty row when it has none);
     * later pages add their comments.
     */
    override fun onReplayCommentListLoaded(info: PlayerInfo) {
        // A response without dynamicInfo or playerList counts as a page with no comments.
        val comments = info.dynamicInfo?.playerList.orEmpty()
        // Later pages hold only comments, so they go straight to handleListData.
        if (page != 1) {
            handleListData(comments)
            return
        }
        // Row 0 is the dynamic and row 1 the count header, so comments start at index 2; with two
        // comments the list has 4 rows.
        val rows = mutableListOf(
            PlayerInfo(PlayerInfo.DYNAMIC_DETAIL_DETAIL).apply { dynamicInfo = info.dynamicInfo },
            PlayerInfo(PlayerInfo.DYNAMIC_DETAIL_COUNT)
        )
        // With no comments a single empty row takes their place, giving 3 rows in all.
        rows.addAll(comments.ifEmpty { listOf(PlayerInfo(PlayerInfo.DYNAMIC_DETAIL_EMPTY)) })
        handleListData(rows)
        // The list row this page was opened from takes the post as loaded, its comment count with it.
        if (commentId != 0L && listIndex != -1 && info.dynamicInfo != null) {
            // Sends the whole loaded dynamicInfo so the list row can copy its new comment count.
            val eventName = if (isTopicContent) "onAddCommentTopic" else "onAddComment"
            CacheHolder.dispatch(IDynamicCore::class.java, eventName, info.dynamicInfo, listIndex, dynamicType)
        }
    }

    // 重置输入框并刷新第一页
    override fun onCommentSuccess() {
        // Clearing the reply target makes the next send a plain comment on the dynamic.
        replyCommentId = 0
        _binding.etContent.hint = getString(R.string.s_please_enter_your_comment)
        _binding.etContent.setText("")
        // Going back to page 1 rebuilds all rows, so the header and count reflect the new comment.
        page = 1
        mvpPresenter.getReplayCommentList(page, commentId)
    }

    // 关注
    override fun onAddFans(position: Int, dynamicInfo: DynamicItemInfo) {
        // Follow state lives on row 0, the dynamic's row; setData redraws just that row.
        if (adapter != null && CollectionUtils.isNotEmpty(adapter.data)) {
            val info = adapter.data[0] as PlayerInfo?
            if (info != null && info.dynamicInfo != null) {
                info.dynamicInfo.isFans = true
                adapter.setData(0, info)
            }
        }
        // Only a page opened with both a comment id and a list position fires the sync event, so the
        // source list can update the fans flag at the same index.
        if (commentId != 0L && listIndex != -1) {
            val eventName = if (isTopicContent) "onAddFansTopic" else "onAddFans"
            // The event carries whatever the adapter's getDynamicInfo returns; when that is null
            // nothing is sent.
            val itemInfo = adapter.getDynamicInfo()
            if (itemInfo != null) {
                CacheHolder.dispatch(
                    IDynamicCore::class.java, eventName,
                    itemInfo,
                    listIndex,
                    dynamicType
                )
            }
        }
    }

    // 通知列表移除该动态并关闭页面
    override fun onDeleteDynamicSuccess() {
        // Sends the dynamic's id rather than its data, since the list only has to drop that row.
        if (commentId != 0L && listIndex != -1) {
            val eventName = if (isTopicContent) "onRemoveDynamicTopic" else "onRemoveDynamic"
            CacheHolder.dispatch(
                IDynamicCore::class.java,
                eventName,
                commentId,
                listIndex,
                dynamicType
            )
        }
        // The page closes whether or not a sync event was sent.
        finish()
    }

    // 点赞
    override fun onPraiseSuccess() {
        // 从列表进入详情页时 同步列表的状态
        if (commentId != 0L && listIndex != -1) {
            // The like was already flipped on row 0 when tapped, so this only pushes that state to
            // the list.
            val dynamicInfo = adapter.getDynamicInfo()
            if (dynamicInfo != null) {
                val eventName =
                    if (isTopicContent) "onPriseTopic" else "onPrise"
                CacheHolder.dispatch(
                    IDynamicCore::class.java,
                    eventName,
                    dynamicInfo,
                    listIndex,
                    dynamicType
                )
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Bails out on a missing or empty adapter before indexing by position.
        if (this.adapter == null || !CollectionUtils.isNotEmpty(this.adapter.data)) {
            return
        }
        val info = this.adapter.data[position] as PlayerInfo
        when (view.id) {
            // Flips the like on row 0 before the request returns; for example 5 likes becomes 6 on
            // like and goes back to 5 on unlike. The request uses the tapped row's dynamic id.
            R.id.rb_like -> {
                val dynamicInfo = info.dynamicInfo
                if (dynamicInfo != null) {
                    this.adapter.let {
                        if (CollectionUtils.isNotEmpty(it.data)) {
                            val playerInfo = it.data[0] as PlayerInfo?
                            if (playerInfo != null && playerInfo.dynamicInfo != null) {
                                val firstDynamicInfo = playerInfo.dynamicInfo
                                firstDynamicInfo.isLike = !firstDynamicInfo.isLike
                                if (firstDynamicInfo.isLike) {
                                    firstDynamicInfo.setLikeNum(firstDynamicInfo.likeNum + 1)
                                } else {
                                    // On unlike the count drops by one whenever it is above
                                    // zero; otherwise it is set to 0.
                                    firstDynamicInfo.setLikeNum(if (firstDynamicInfo.likeNum > 0) firstDynamicInfo.likeNum - 1 else 0L)
                                }
                                it.setData(0, playerInfo)
                            }
                        }
                    }
                    mvpPresenter.userCommentLike(
                        dynamicInfo.id
                    )
                }
            }
            // Finds the first row whose id matches the tapped comment and flips its like in place.
            R.id.rb_comment_like -> {
                // 评论点赞
                this.adapter.let {
                    val id: Long = info.id
                    if (CollectionUtils.isNotEmpty(it.data)) {
                        // index tracks the row position of the match so setData redraws that row
                        // alone.
                        var index = 0
                        for (comment in it.data) {
                            val playerInfo = comment as PlayerInfo
                            if (playerInfo.id == id) {
                                playerInfo.isLike = !playerInfo.isLike
                                if (playerInfo.isLike) {
                                    playerInfo.likeNum = playerInfo.likeNum + 1
                                } else {
                                    // Mirrors the dynamic like: a count above zero drops by
                                    // one and any other count becomes 0.
                                    playerInfo.likeNum = if (playerInfo.likeNum > 0) playerInfo.likeNum - 1 else 0
                                }
                                it.setData(index, playerInfo)
                                break
                            }
                            index++
                        }
                    }
                }
                // The request goes out even if no row matched, with the comment id sent as a
                // string.
                mvpPresenter.commentPlayerLike(
                    info.id.toString()
                )
            }
            // A row carrying dynamicInfo opens its author's profile; any other row opens the uid
            // of its own commenter.
            R.id.avatar, R.id.dov_view, R.id.tv_name -> { // a commenter's avatar, or the post's author on its row
                UserInfoNavigator.openUserInfo(this, info.dynamicInfo?.uid ?: info.uid)
            }

            R.id.tv_attention -> { // 关注
                mvpPresenter.thumbSupSave(position, info.dynamicInfo)
            }

            // Clears any reply target and text, so what is typed next goes out as a comment on the
            // dynamic.
            R.id.tv_comment -> {
                replyCommentId = 0
                _binding.etContent.hint = getString(R.string.s_please_enter_your_comment)
                _binding.etContent.setText("")
                val input: View? = _binding.etContent
                if (input != null) {
                    input.isFocusable = true
                    input.isFocusableInTouchMode = true
                    input.requestFocus()
                    // The timer fires on its own thread after 300 ms; cancel stops it after that
                    // single run, and post moves showSoftInput onto the UI thread.
                    val timer = Timer()
                    timer.schedule(timerTask {
                        timer.cancel()
                        input.post {
                            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }, 300L)
                }
            }

            // Only rows carrying dynamicInfo open a chat, with that dynamic's author uid as the
            // session id.
            R.id.tv_msg -> {
                if (info.dynamicInfo != null) {
                    NimUIKit.startP2PSession(
                        this,
                        info.dynamicInfo.uid.toString()
                    )
                }
            }

            R.id.tv_report -> {
                // Reports the dynamic itself: its id with an empty target uid.
                showReportDialog(commentId.toString(), "")
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same guard as onItemChildClick before the row is read.
        if (!(this.adapter != null && CollectionUtils.isNotEmpty(this.adapter.data))) {
            return
        }
        val info = this.adapter.data[position] as PlayerInfo?
        if (info != null && info.itemType == 0) {
            val btnNames: MutableList<TaggedItem> = ArrayList()
            val user: UserInfo? = mvpPresenter?.currentUserInfo
            // Delete is offered only when the presenter's current user has isOuterTube set.
            if (user != null && user.isOuterTube) {
                btnNames.add(
                    TaggedItem(
                        getString(R.string.s_121_delete),
                        ActionListener {
                            dialogManager.showProgressDialog()
                            // The subscription is added to the activity's disposables so it is dropped with
                            // the activity.
                            // A deleted comment reloads the first page as a sent one does
                            // (onCommentSuccess); the progress dialog closes either way.
                            val observer = RxNet.get().getServerApi()
                                .deleteDynamicComment(dynamicInfoID = dynamicId, dynamicInfoCommentID = info.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally { dialogManager.dismissDialog() }
                                .subscribe({ result ->
                                    if (result.isSuccess) onCommentSuccess() else ToastUtils.showToastText(result.message)
                                }, { e -> ToastUtils.showToastText(e.message) })
                            disposables.add(observer)
                        }
                    )
                )
            }
            // Reports the comment: the row's momentId and its own id.
            btnNames.add(
                TaggedItem(
                    getString(R.string.s_report),
                    ActionListener { showReportDialog(info.momentId.toString(), info.id.toString()) }
                )
            )
            // Replying stores the commenter's uid, which sendComment sends as playerUid.
            btnNames.add(
                TaggedItem(
                    getString(R.string.s_reply) + info.nick, ActionListener {
                        _binding.etContent.hint = getString(R.string.s_reply) + info.nick
                        replyCommentId = info.uid
                        val input = _binding.etContent
                        input.isFocusable = true
                        input.isFocusableInTouchMode = true
                        input.requestFocus()
                        // The keyboard opens after 300 ms, once the focus has settled.
                        val timer = Timer()
                        // runOnUiThread is needed because the timer task runs off the main thread.
                        timer.schedule(timerTask { timer.cancel(); runOnUiThread { showKeyboard(true) } }, 300L)
                    }
                )
            )
            // The menu lists delete (when offered), report and reply, in that order, with a cancel
            // button.
            dialogManager.showCommonPopupDialog(
                getString(R.string.cancel),
                btnNames
            )
        }
    }

    /**
     * Sends the typed text as a comment on this dynamic, or as a reply to the commenter chosen
     * (replyCommentId, sent as playerUid); an empty text only shows a toast. A sent comment
     * resets the input and reloads the first page, as a deletion does.
     */
    private fun sendComment() {
        val comment = _binding.etContent.text.toString()
        if (StringFormatUtils.isEmpty(comment)) {
            ToastUtils.showToastRes(R.string.s_the_comment_content_cannot_be_empty, 0)
            return
        }
        // A reply to user 123 sends "123"; a plain comment sends an empty playerUid.
        val playerUid = if (replyCommentId > 0) replyCommentId.toString() else ""
        dialogManager.showProgressDialog()
        val model = mvpPresenter.model
        val params = model.getDefaultParams()
        // The text goes under "context" and the dynamic id under "momentId", next to the model's
        // default params.
        params["context"] = comment
        params["momentId"] = commentId.toString()
        params["playerUid"] = playerUid
        // Both callbacks close the progress dialog; only success resets the input and reloads page
        // 1.
        model.postRequest(UriProvider.getPublicComment(), params, object : HttpRequestCallBack<Json>() {
            override fun onSuccess(message: String?, response: Json?) {
                dialogManager.dismissDialog()
                onCommentSuccess()
            }

            override fun onFailure(code: Int, msg: String?) {
                dialogManager.dismissDialog()
                ToastUtils.showToastText(msg)
            }
        })
        // The keyboard hides right after sending, without waiting for the response.
        hideIME(_binding.etContent)
    }

    override fun getTitleText(): String {
        return getString(R.string.s_moment_details)
    }

    /**
     * Each of the four options sends the same target with its own code, "0" to "3" in the order
     * listed.
     */
    fun showReportDialog(targetId: String, targetUid: String) {
        val btnNames: MutableList<TaggedItem> = ArrayList()
        btnNames.add(
            TaggedItem(
                getString(R.string.report_rule_political),
                { mvpPresenter.reportItems(targetId, targetUid, "0") }
            )
        )
        btnNames.add(
            TaggedItem(
                getString(R.string.s_pornography),
                { mvpPresenter.reportItems(targetId, targetUid, "1") }
            )
        )
        btnNames.add(
            TaggedItem(
                getString(R.string.s_bad_information),
                { mvpPresenter.reportItems(targetId, targetUid, "2") }
            )
        )
        btnNames.add(
            TaggedItem(
                getString(R.string.s_advertisement),
                { mvpPresenter.reportItems(targetId, targetUid, "3") }
            )
        )
        dialogManager.showCommonPopupDialog(
            getString(R.string.cancel),
            btnNames
        )
    }

    companion object {
        /**
         * Opens the detail of the dynamic [commentId] posted by [commentUid] with the extras
         * readIntentExtras reads: [openKeyboard] 1 asks for the comment keyboard, [listIndex] is the
         * list row it came from (-1 for none, which turns off the list sync events).
         */
        @JvmStatic
        fun start(
            activity: android.app.Activity,
            commentId: Long,
            commentUid: Long,
            openKeyboard: Int,
            listIndex: Int,
            dynamicType: Int,
            isTopicContent: Boolean
        ) {
            // Each extra key here matches the one readIntentExtras reads back.
            activity.startActivity(Intent(activity, DynamicDetailActivity::class.java).apply {
                putExtra("commentId", commentId)
                putExtra("commentUid", commentUid)
                putExtra("operation_type_open_keyboard", openKeyboard)
                putExtra("voice_group_list_index", listIndex)
                putExtra("dynamicType", dynamicType)
                putExtra("topic_content", isTopicContent)
            })
        }
    }
}
