/*
 * Hosts a one-to-one chat screen: it embeds a MessageFragment in fl_room_msg_container, configured
 * with image and video-call actions and stickers. It registers itself as the PersonalChatDelegate,
 * so message-level actions come back here and are handed to PersonalChatPresenter; these include
 * paid image and video gifts, guild invites, text checks and gift unlocks. The peer id is read
 * from the "account" argument in onCreate, which runs before onViewCreated calls initiate, so
 * every black-list check, title lookup and presenter call keyed on sessionId sees it. Presenter
 * results, Flow events and @CoreEvent callbacks are pushed outward to a FragmentHost, found as the
 * parent fragment or else the activity, for the title, follow state, intimacy and closing. The
 * chosen paid gift and its auto-comment are held from the delegate calls that set them until a
 * send consumes them, and are cleared on setup, on view destruction and after a send.
 */
package com.netease.nim.uikit.session.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.addSensitiveVersion
import com.netease.nim.uikit.databinding.NimFragmentPrivateChatBinding
import com.netease.nim.uikit.presenter.IPersonalChatView
import com.netease.nim.uikit.presenter.PersonalChatPresenter
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.router.Router
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.actions.BaseAction
import com.netease.nim.uikit.session.actions.ImageAction
import com.netease.nim.uikit.session.actions.VideoCallAction
import com.netease.nim.uikit.session.dialog.ChatImageGiftDialog
import com.netease.nim.uikit.session.dialog.ChatVideoGiftDialog
import com.netease.nim.uikit.session.helper.PersonalChatDelegate
import com.netease.nim.uikit.session.helper.SendImageHelper
import com.netease.nim.uikit.session.helper.SendVideoHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.libcommon.base.AbstractMvpFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.GiftDialogEvent
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.IRunBackgroundRefreshClient
import com.pelridor.xchat_core.im.custom.bean.nim.file.ImageGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.file.VideoGiftAttachment
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.nim.bean.NimAttentionInfo
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo
import com.pelridor.xchat_core.nim.bean.QuickReplyListInfo
import com.pelridor.xchat_core.nim.uinfo.UserInfoHelper
import com.pelridor.xchat_core.preview.PreviewManage
import com.pelridor.xchat_core.room.bean.IntimacyInfo
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.bean.UserInfo
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.CoreEvent
import unnamed.DialogManager
import unnamed.SvgaAnimationCallback
import com.opensource.svgaplayer.SVGADrawable
import unnamed.ToastUtils
import unnamed.ViewUtils
import unnamed.CacheHolder

/**
 * 該Fragment 主要負責管理 隱私聊天，主要封裝了 MessageFragment
 */
@CreatePresenter(PersonalChatPresenter::class)
class PersonalChatFragment : AbstractMvpFragment<IPersonalChatView, PersonalChatPresenter>(), IPersonalChatView,
    PersonalChatDelegate {
    /**
     * 消息管理
     */
    private var messageFragment: MessageFragment? = null

    /**
     * 自定義消息 例如表情,相机,視頻通話
     */
    private var customization: SessionCustomization? = null

    /**
     * 聊天id
     */
    private var sessionId = ""

    /**
     * Gift picked for paid media; while it is non-null, picked images and videos go out as paid
     * gift messages instead of plain ones.
     */
    private var paidMsgGiftInfo: GiftInfo? = null
    /**
     * Comment attached to the next paid media message; it is set and cleared together with
     * paidMsgGiftInfo.
     */
    private var paidMsgAutoComment: String? = null

    /**
     * Follow state of the peer; it only ever turns true here, either from the praise result or
     * from an OR with the server check.
     */
    private var isAttention = false

    /**
     * False until the first onResume has run, so the black-list re-check in onResume skips the
     * very first resume.
     */
    private var isFirst = false

    private var isOfficial = false
    private var userTitleName: String? = ""
    /**
     * Cancel handle for the pending remote black-list check; it is invoked before a new check
     * starts and again in onDestroyView, so a stale callback is dropped.
     */
    private var cancelBlackListCheck: (() -> Unit)? = null
    /**
     * View binding; it is non-null only between onCreateView and onDestroyView, which is why every
     * use goes through ?.
     */
    private var _binding: NimFragmentPrivateChatBinding? = null
    /**
     * Set once the wave animation has been decoded, so later user updates reuse the loaded item
     * instead of decoding the asset again.
     */
    private var hasSetVideoItem: Boolean = false
    /**
     * Created in onAttach and released and nulled in onDetach, so dialog calls after detach do
     * nothing.
     */
    private var dialogManager: DialogManager? = null

    //初始化
    private fun initiate() {
        // With no arguments, a fresh Bundle is used; otherwise the fragment's own arguments are
        // changed in place and handed on to MessageFragment.
        val arguments = arguments ?: Bundle()
        // Clears any paid gift left from an earlier view, since the fragment instance can outlive
        // its view.
        resetPaidGiftState()
        checkIsInOtherBlackList()

        /**
         * 自定義消息 例如表情,相机,視頻通話
         */
        val messageActions = ArrayList<BaseAction>(1)
        // The order of this list is the order the actions are given to the message panel.
        messageActions.add(ImageAction())
        messageActions.add(VideoCallAction())
        customization = SessionCustomization().apply {
            actions = messageActions
            withSticker = true
        }

        // MessageFragment reads these two keys from its arguments, so they must be put before
        // setArguments below.
        arguments.putSerializable("customization", customization)
        /**
         * 聊天會話類型
         */
        arguments.putSerializable("type", SessionTypeEnum.P2P)
        // 创建聊天Fragment
        val restoredFragment =
            childFragmentManager.findFragmentById(R.id.fl_room_msg_container) as? MessageFragment
        // After a configuration change, the child fragment manager has already re-created
        // MessageFragment; reusing it keeps its state and avoids a second copy in the container,
        // and only the container id is set again.
        messageFragment = restoredFragment?.apply {
            setContainerId(R.id.fl_room_msg_container)
        } ?: MessageFragment().apply {
            setArguments(arguments)
            setContainerId(R.id.fl_room_msg_container)
        }

        // Only a newly built fragment is added; adding the restored one again would stack two
        // message views.
        if (restoredFragment == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_room_msg_container, messageFragment!!, null)
                .commitAllowingStateLoss()
        }
        requestBuddyInfo()
        // Makes this fragment the target of PersonalChatDelegate calls coming from the message
        // list.
        NimUIKit.set_delegate(this)
        observeFlowEvent()
        // Official or service accounts get no follow check; getAttention reports them as followed
        // anyway.
        if (!RobotChecker.isOfficialOrServiceUid(sessionId)) {
            mvpPresenter?.checkAttentionByUid(sessionId)
        }
        // Asks whether chatting is allowed; the answer comes back through the IPersonalChatView
        // callbacks.
        mvpPresenter?.checkCanChat(sessionId)

    }

    /**
     * Returns an empty string before a title has been resolved.
     */
    fun getUserTitleName(): String = userTitleName.orEmpty()

    /**
     * Official or service uids always count as followed, whatever isAttention holds.
     */
    fun getAttention(): Boolean =
        if (RobotChecker.isOfficialOrServiceUid(sessionId)) true else isAttention

    fun getIsOfficial(): Boolean = isOfficial

    fun getSessionId(): String = sessionId


    /**
     * Official or service chats never notify the host of a follow change.
     */
    private fun notifyAttentionState(isAttention: Boolean) {
        if (RobotChecker.isOfficialOrServiceUid(sessionId)) return
        getFragmentHost()?.onAttentionStateChanged(isAttention, sessionId)
    }


    /**
     * 观察 Flow 事件
     */
    private fun observeFlowEvent() {
        // Observers are registered in initiate, so they are set up again each time the view is
        // created.
        observe("KEY_SEED_GIFT_REJECTED") { event: GiftDialogEvent ->
            showGiftDialog(event)
        }
        // A null or empty list hides the quick-reply bar, and any other list replaces its items.
        observe("KEY_CHAT_QUICK_REPLY_CHANGE") { list: List<QuickReplyInfo>? ->
            if (list.isNullOrEmpty()) {
                hideQuickReply()
            } else {
                changeQuickReply(list)
            }
        }
    }

    /**
     * The result of getQuickReplyList, started by checkQuickReplyList, lands here and is passed to
     * the message view.
     */
    override fun showQuickReplyListResult(replyList: QuickReplyListInfo?) {
        messageFragment?.showQuickReply(replyList)
    }

    fun changeQuickReply(replyList: List<QuickReplyInfo>) {
        messageFragment?.changeQuickReply(replyList)
    }

    fun hideQuickReply() {
        messageFragment?.hideQuickReply()
    }

    /**
     * 拒絕種子的時候掉用給對方發送禮物提示
     */
    private fun showGiftDialog(giftDialogEvent: GiftDialogEvent) {
        // With no provider registered, nothing is shown; otherwise the first callback sends the
        // built gift message and the second re-runs the black-list and chat-permission checks.
        val p2pGiftDialogProvider = NimUIKit.getP2PGiftDialogProvider()
        p2pGiftDialogProvider?.invoke(
            requireActivity(),
            sessionId,
            giftDialogEvent,
            { info ->
                sendGiftDialogMessage(this, info)
            },
            { sendGiftUpdateIntimacyView() },
        )
    }

    /**
     * Every outgoing message in this screen goes through here; if the message fragment is not
     * created yet, the message is dropped.
     */
    fun sendMessage(message: IMMessage) {
        messageFragment?.sendMessage(message)
    }

    /**
     * Core event handler: the invite text is passed to the message fragment to reply with.
     */
    @CoreEvent(coreClientClass = IRunBackgroundRefreshClient::class)
    fun agencyInvite(content : String) {
        messageFragment?.replyInviteMessage(content)
    }

    /**
     * Delegate entry for messages built outside this fragment; they take the same path as local
     * sends.
     */
    override fun sendPrivateChatMessage(message: IMMessage) {
        sendMessage(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The peer uid comes only from the "account" argument; if it is missing, sessionId stays
        // empty and uid-based checks find nothing.
        sessionId = arguments?.getString("account", "").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NimFragmentPrivateChatBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here and not in onCreate because it needs the view container and the
        // childFragmentManager that goes with the view.
        initiate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pairs with removeClient in onDetach so the registration matches the attach lifetime.
        CacheHolder.addClient(this)
        // Confirm dialogs cannot be dismissed by the user; every confirm callback here dismisses
        // its dialog before calling the presenter.
        dialogManager = DialogManager(context).apply {
            cancelable = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        CacheHolder.removeClient(this)
        dialogManager?.release()
        dialogManager = null
    }

    override fun onDestroyView() {
        // Cancels a black-list check that may still be running, so its callback cannot call toast
        // or finish after the view is gone.
        cancelBlackListCheck?.invoke()
        cancelBlackListCheck = null
        resetPaidGiftState()
        // Dropping the binding here leaves later async callbacks, such as SVGA completion or user
        // updates, with a null binding so they skip their UI work.
        _binding = null
        super.onDestroyView()
    }

    private fun resetPaidGiftState() {
        paidMsgGiftInfo = null
        paidMsgAutoComment = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the message fragment and the customization actions get the result, because either
        // may have started the activity.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
        customization?.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun onBackPressed(): Boolean {
        // Returns false when there is no message fragment, so the caller handles the back press.
        return messageFragment?.onBackPressed() ?: false
    }

    override fun personalChatDelegateCheckSendImage(position: Int) {
        // The image permission check goes to the presenter; position identifies the image slot
        // that asked.
        mvpPresenter?.checkMessageImagePermission(position)
    }

    override fun personalChatDelegateSendImageGift(
        pictures: ArrayList<LocalMedia>,
        account: String
    ) {
        // If the fragment is detached, the whole selection is dropped.
        val context = context ?: return
        // The branch is chosen once, from the gift state at call time; all pictures of this
        // selection then take the same path.
        if (paidMsgGiftInfo != null) {
            // One counter is shared by every callback of this selection, so the paid state is
            // cleared only after pictures.size callbacks have run.
            val sendCount = Ref.IntRef()
            SendImageHelper.sendAlbumPictures(
                context,
                pictures
            ) { file, isOriginal ->
                sendPaidImageGift(sendCount, this, pictures, account, file, isOriginal)
            }
        } else {
            SendImageHelper.sendAlbumPictures(
                context,
                pictures
            ) { file, isOriginal ->
                sendImageGiftMessage(account, this, file, isOriginal)
            }
        }
    }

    override fun personalChatDelegateSendVideoGift(video: LocalMedia, account: String) {
        val context = context ?: return
        val videoPath = video.availablePath.let {
            if (it.startsWith("content://")) video.realPath else it
        }
        if (paidMsgGiftInfo != null) {

            SendVideoHelper.sendVideoMsg(context, videoPath) { duration, height, width, file, path ->
                sendPaidVideoGift(
                    this,
                    account,
                    duration,
                    height,
                    width,
                    file,
                    path
                )
            }
            // Clears the paid selection right after the send is started, so the next pick is
            // unpaid unless a gift is chosen again.
            resetPaidGiftState()
        } else {
            SendVideoHelper.sendVideoMsg(context, videoPath) { duration, height, width, file, path ->
                sendVideoGiftMessage(
                    account,
                    duration,
                    height,
                    width,
                    file,
                    path
                )
            }
        }
    }

    /**
     * Opens the anchor authentication web page; it does nothing when there is no context.
     */
    override fun personalChatDelegateEnterAgency(laborUnionId: Long) {
        context?.let {
            Router.startCommonWebViewActivity(it, BaseUrl.ANCHOR_AUTHENTICATION)
        }
    }

    override fun personalChatDelegateInviteSelected(
        presidentUid: Long,
        phone: String?,
        guildId: Long,
        anchor: IMMessage
    ) {
        // Confirm dialogs open only while the fragment is attached and not being removed.
        if (canShowDialog()) {
            dialogManager?.showConfirmDialog(
                this.getString(R.string.join_guild_tips),
                true,
            ) {
                dialogManager?.dismissDialog()
                // The invite is accepted only after the user confirms; closing the dialog any
                // other way sends nothing.
                mvpPresenter?.agreeInvite(presidentUid, phone, guildId, anchor)

            }
        }
    }

    override fun personalChatDelegateInviteAgencySelected(
        laborUnionId: Long,
        presidentUid: Long,
        anchor: IMMessage
    ) {
        if (canShowDialog()) {
            dialogManager?.showConfirmDialog(this.getString(R.string.join_guild_tips), true) {
                // This path dismisses the dialog inside onAgencyInviteSelected, not inline.
                onAgencyInviteSelected(this, laborUnionId, anchor)
            }
        }
    }

    override fun updateLimitViewState() {
        messageFragment?.updateNewImage()
    }


    override fun personalChatDelegateTextOperation(account: String?, content: String?) {
        // Sent text is checked by the presenter under the "send_text" operation, with no view
        // given.
        mvpPresenter?.checkUserOperation(account, content, "send_text")
    }

    override fun personalChatDelegateTextOperation(view: View?, account: String?, content: String?) {
        // Same check as above, with the view that started it passed along.
        mvpPresenter?.checkUserOperation(view, account, content, "send_text")
    }

    override fun personalChatDelegateRejectInvite(
        presidentUid: Long,
        phone: String?,
        guildId: Long,
        anchor: IMMessage
    ) {
        // The phone argument is not passed on; rejecting needs only the president, guild and
        // anchor message.
        mvpPresenter?.rejectInviteAgency(presidentUid, guildId, anchor)
    }

    override fun personalChatDelegateAgencyAgreeExit(
        presidentUid: Long,
        guildId: Long,
        guildName: String?,
        anchor: IMMessage,
        isAgree: Boolean,
    ) {
        if (canShowDialog()) {
            // The agreed and declined quit requests use different tip strings, but both confirm
            // through the same presenter call with isAgree passed through.
            val tips = if (isAgree) {
                getString(R.string.agency_quit_tip_accepted)
            } else {
                getString(R.string.agency_quit_tip_declined)
            }
            dialogManager?.showConfirmDialog(tips, true) {
                dialogManager?.dismissDialog()
                mvpPresenter?.agreeAgencyExit(isAgree, presidentUid, guildId, guildName, anchor)
            }
        }
    }

    override fun personalChatDelegateInputPanel(view: View?, content: String?) {
        // Input is gated by a black-list check on the presenter before it is sent.
        mvpPresenter?.getCheckBlacklist(view, content)
    }

    override fun personalChatDelegateVideoGiftUpdate(
        message: IMMessage
    ) {
        // Precondition: the message must carry a VideoGiftAttachment, or this cast throws.
        val attachment = message.attachment as VideoGiftAttachment
        // The changed attachment is written back to the message and stored locally before the list
        // is refreshed, so the unlocked state shows at once.
        attachment.state = 1
        message.setAttachment(attachment)
        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
        refreshLocalMessageList()
        // The unlock notice carries the original message uuid so the peer can match it to the gift
        // message.
        mvpPresenter?.let {
            sendMessage(
                it.customVideoGiftUnlockMessage(
                    sessionId,
                    message.uuid,
                    attachment
                )
            )
        }
    }

    override fun personalChatDelegateImageGiftUpdate(message: IMMessage) {
        // Precondition: the message must carry an ImageGiftAttachment, or this cast throws.
        val attachment = message.attachment as ImageGiftAttachment
        attachment.state = 1
        message.setAttachment(attachment)
        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
        refreshLocalMessageList()
        mvpPresenter?.let {
            sendMessage(
                it.customImageGiftUnlockMessage(
                    sessionId,
                    message.uuid,
                    attachment
                )
            )
        }
        // Only the image unlock saves a gift record here, with msgType 1; the video unlock above
        // saves nothing.
        mvpPresenter?.saveGiftMessage(1,message.uuid, sessionId, attachment.giftId, attachment.url)
    }

    override fun personalChatDelegateVideoGiftUnlock(
        message: IMMessage?,
        isLocation: Boolean
    ) {
        // Nothing happens for a message flagged isLocation or when no dialog can be shown.
        if (isLocation || !canShowDialog()) return
        // A safe cast: any other attachment type, or a null message, opens no dialog.
        val attachment = message?.attachment as? VideoGiftAttachment
        if (attachment != null) {
            context?.let {
                // Confirming the dialog asks the presenter to send the unlock gift, with type 2
                // for video.
                ChatVideoGiftDialog.show(it, attachment) {
                    unlockVideoGiftAction(this, attachment, message)
                }
            }
        }
    }

    override fun personalChatDelegateMsgLimitDialog() {
        // Only raises a Flow event; whoever observes this key shows the limit dialog.
        FlowContext.send("KEY_CHAT_SEND_MSG_LIMIT")
    }

    override fun personalChatDelegateImageGiftUnlock(
        message: IMMessage?,
        isLocation: Boolean
    ) {
        if (isLocation || !canShowDialog()) return
        val attachment = message?.attachment as? ImageGiftAttachment
        if (attachment != null) {
            context?.let {
                // Confirming sends the unlock gift with type 1 for image.
                ChatImageGiftDialog.show(it, attachment) {
                    unlockImageGiftAction(this, attachment, message)
                }
            }
        }
    }

    override fun personalChatDelegateImageAndVideoSelectGift(giftInfo: GiftInfo?) {
        // A null gift here switches the next media pick back to plain messages.
        paidMsgGiftInfo = giftInfo
    }

    override fun personalChatDelegateImageAndVideoComment(comment: String?) {
        paidMsgAutoComment = comment
    }

    override fun personalChatDelegatePaidMsgHistory() {
        // The history screen is reached through a router event carrying the current chat uid in
        // its query.
        FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", RouterInfo().apply {
            routerPath = "caltevio://paidMsgHistory/send?chatUid=${sessionId}"
        })
    }

    override fun refreshLocalMessageList() {
        messageFragment?.refreshMessageList()
    }

    override fun saveGiftMessage(
        msgType: Int,
        uuid: String?,
        fromUid: String?,
        toUid: String?,
        giftId: Int,
        url: String?,
        path: String?,
        paidMsgAutoComment: String?,
        autoMsgConfigId: Long?
    ) {
        // Passes all fields to the presenter unchanged.
        mvpPresenter?.savePaidMessageUrl(
            msgType,
            uuid,
            fromUid,
            toUid,
            giftId,
            url,
            path,
            paidMsgAutoComment,
            autoMsgConfigId
        )
    }

    /**
     * After a gift is sent, the black-list check and the chat-permission check run again; official
     * and service chats skip the black-list check.
     */
    override fun sendGiftUpdateIntimacyView() {
        if (!RobotChecker.isOfficialOrServiceUid(sessionId)) {
            mvpPresenter?.getCheckBlackList(sessionId)
        }
        mvpPresenter?.checkCanChat(sessionId)
    }

    private fun checkIsInOtherBlackList() {
        // A non-numeric sessionId maps to 0, so the whole check is skipped; for example "abc"
        // gives 0 and nothing runs.
        val chatUid = sessionId.toLongOrNull() ?: 0L
        if (chatUid > 0) {
            val inBlackList = NIMClient.getService(FriendService::class.java).isInBlackList(chatUid.toString())
            // When the peer is on the local black list, only a toast is shown and no remote check
            // is started.
            if (inBlackList) {
                toast(getString(R.string.you_have_blocked_the_other_party))
            } else {
                // Any earlier pending check is cancelled before its handle is replaced, so only
                // the newest callback can act.
                cancelBlackListCheck?.invoke()
                cancelBlackListCheck = ActionWrapper.action?.checkIsInOtherBlackList(chatUid) { blockedByOther, blockedByMe, intimacyInfo ->
                    if (isAdded) {
                        if (blockedByOther == true) {
                            toast(getString(R.string.you_have_been_blocked_by_the_other_party))
                            // Being blocked by the peer closes the chat through the host.
                            finish()
                        } else if (blockedByMe == true) {
                            toast(getString(R.string.you_have_blocked_the_other_party))
                        }
                        // Intimacy is forwarded in both blocked cases too, except for official or
                        // service chats.
                        if (!RobotChecker.isOfficialOrServiceUid(sessionId)) {
                            getFragmentHost()?.onIntimacyInfoChanged(intimacyInfo as IntimacyInfo?)
                        }
                    }
                    Unit
                }
            }
        }
    }

    override fun showIntimacyInfo(intimacy: IntimacyInfo) {
        // Presenter intimacy results go to the host without the official-uid filter used in the
        // black-list callback.
        getFragmentHost()?.onIntimacyInfoChanged(intimacy)
    }

    override fun onGetAttentionByUidState(attentionInfo: NimAttentionInfo) {
        // The check goes out as the chat opens: a follow made here before its answer came stands.
        isAttention = isAttention || attentionInfo.isLike
        // The host is told even when the value did not change.
        notifyAttentionState(isAttention)
    }

    override fun dismissDialog() {
        dialogManager?.dismissDialog()
    }

    private fun sendGiftDialogMessage(fragment: PersonalChatFragment, message: IMMessage) {
        // The fragment is passed in explicitly so the lambda that calls this does not capture
        // other state.
        fragment.sendMessage(message)
    }

    private fun unlockImageGiftAction(
        fragment: PersonalChatFragment,
        attachment: ImageGiftAttachment,
        message: IMMessage?
    ) {
        // The numeric type is 1 for images and 2 for videos, matching the two unlock dialogs.
        fragment.mvpPresenter?.sendMsgImageOrVideoGift(
            1,
            attachment.giftId,
            fragment.sessionId,
            message
        )
    }

    private fun unlockVideoGiftAction(
        fragment: PersonalChatFragment,
        attachment: VideoGiftAttachment,
        message: IMMessage?
    ) {
        fragment.mvpPresenter?.sendMsgImageOrVideoGift(
            2,
            attachment.giftId,
            fragment.sessionId,
            message
        )
    }

    private fun onAgencyInviteSelected(
        fragment: PersonalChatFragment,
        agencyId: Long,
        anchor: IMMessage
    ) {
        // Dismisses first, so the dialog is closed before the join request goes out.
        fragment.dialogManager?.dismissDialog()
        fragment.mvpPresenter?.joinAgency(agencyId, anchor)
    }

    private fun sendImageGiftMessage(
        account: String,
        fragment: PersonalChatFragment,
        file: File?,
        original: Boolean
    ) {
        // A picture that failed to produce a file is skipped; the others in the selection still go
        // out.
        if (file == null) return

        // Plain image message named after the file; the original flag is not used on this path.
        val imageMessage = MessageBuilder.createImageMessage(account, SessionTypeEnum.P2P, file, file.name)
        fragment.sendMessage(imageMessage.addSensitiveVersion())
    }

    private fun sendPaidImageGift(
        sendCount: Ref.IntRef,
        fragment: PersonalChatFragment,
        pictures: ArrayList<LocalMedia>,
        account: String,
        file: File?,
        original: Boolean
    ) {
        // The count goes up before the gift check. A batch whose state was already cleared still
        // counts toward pictures.size, and a null file is counted before it returns.
        sendCount.element += 1
        // A null file still finishes the batch: if it is the last callback, the paid state is
        // cleared here.
        if (file == null) {
            if (sendCount.element == pictures.size) {
                fragment.resetPaidGiftState()
            }
            return
        }
        val imageFile = file

        // If the gift was cleared meanwhile, this picture is not sent; the counter has already
        // moved, so the batch still ends.
        val giftInfo = fragment.paidMsgGiftInfo ?: return
        // With no presenter, no paid message can be built and the picture is dropped.
        fragment.mvpPresenter?.let {
            fragment.sendMessage(
                it.customImageGiftMessage(
                    account,
                    SessionTypeEnum.P2P,
                    imageFile,
                    giftInfo,
                    fragment.paidMsgAutoComment
                )
            )
        }

        // Example: with 3 pictures, the state is cleared on the third callback, so the gift and
        // comment apply to all three.
        if (sendCount.element == pictures.size) {
            fragment.resetPaidGiftState()
        }
    }

    private fun sendPaidVideoGift(
        fragment: PersonalChatFragment,
        account: String,
        duration: Long,
        height: Int,
        width: Int,
        file: File,
        path: String
    ) {
        // If the paid state was already cleared when the helper calls back, nothing is sent.
        val giftInfo = fragment.paidMsgGiftInfo ?: return
        fragment.mvpPresenter?.let {
            fragment.sendMessage(
                it.customVideoGiftMessage(
                    account,
                    SessionTypeEnum.P2P,
                    file,
                    duration,
                    height,
                    width,
                    path,
                    giftInfo,
                    fragment.paidMsgAutoComment
                )
            )
        }
    }

    private fun sendVideoGiftMessage(
        account: String,
        duration: Long,
        height: Int,
        width: Int,
        file: File,
        path: String
    ) {
        // MessageBuilder takes width before height, the reverse of the callback order.
        val videoMessage = MessageBuilder.createVideoMessage(
            account, SessionTypeEnum.P2P, file, duration, width, height, path
        )
        sendMessage(videoMessage.addSensitiveVersion())
    }


    override fun onResume() {
        super.onResume()
        // Example: the first resume only sets isFirst; each later resume with the message limit on
        // re-runs the black-list check.
        if (NimUIKit.getMsgLimit() && isFirst) {
            mvpPresenter?.getCheckBlackList(sessionId)
        }
        isFirst = true
    }

    override fun toast(resId: Int) {
        // Shows the resource message through ToastUtils with 1 as its first argument.
        ToastUtils.showToastRes(resId, 1)
    }

    override fun toast(msg: String?) {
        ToastUtils.showToast(1, msg)
    }

    override fun finish() {
        // Closing is left to the host, so the fragment works embedded in another fragment or
        // directly in an activity.
        getFragmentHost()?.onClosePersonalChatRequested()
    }

    /**
     * Checked before each dialog so none opens on a fragment that is leaving.
     */
    private fun canShowDialog(): Boolean = isAdded && !isDetached && !isRemoving

    private fun getFragmentHost(): FragmentHost? {
        // The parent fragment is tried first; the activity is used only when the parent is missing
        // or is not a host.
        return (parentFragment as? FragmentHost)
            ?: activity as? FragmentHost
    }

    override fun onPause() {
        super.onPause()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        // Both core events take the same refresh; refreshUserUi drops updates for any user other
        // than the peer.
        refreshUserUi(userInfo)

    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        refreshUserUi(userInfo)
    }

    private fun refreshUserUi(userInfo: UserInfo?) {
        userInfo ?: return
        if (sessionId.isEmpty()) return
        // Only updates for the chat peer apply; a non-numeric sessionId gives null, which matches
        // no uid.
        if (userInfo.uid != sessionId.toLongOrNull()) return
        showLiveState(userInfo)
        // The banned tip shows or hides with the peer's blocked-account flag on each update.
        ViewUtils.setVisible(_binding?.layoutBannedTip, userInfo.isBlockedAccount)
        // Activity robot chats keep the fixed notification title instead of the nickname.
        userTitleName = if (RobotChecker.isActivityRobotUid(sessionId)) {
            this@PersonalChatFragment.getString(R.string.activity_notification)
        } else {
            userInfo.nick
        }
        getFragmentHost()?.requestBuddyInfo(userTitleName)
    }

    private fun requestBuddyInfo() {
        // Title before any user update: the activity robot title first, then the contact nickname,
        // then the app name when there is no contact or no nickname.
        val contactInfo = UserInfoHelper.getNimContactInfo(sessionId, SessionTypeEnum.P2P)
        isOfficial = contactInfo?.officialAcc == true
        userTitleName = when {
            RobotChecker.isActivityRobotUid(sessionId) -> getString(R.string.activity_notification)
            contactInfo != null -> contactInfo.nick ?: getString(R.string.caltevio_app_name)
            else -> getString(R.string.caltevio_app_name)
        }
        getFragmentHost()?.requestBuddyInfo(userTitleName)
    }

    private fun showLiveState(userInfo: UserInfo?) {
        // Only room types 3 and 12 show the live banner; any other type, or no room, hides it in
        // the else branch.
        val isAudioOrMultiShowLive = userInfo?.inRoomInfo?.type == 3 || userInfo?.inRoomInfo?.type == 12
        if (isAudioOrMultiShowLive) {
            val partyName =
                if (userInfo?.inRoomInfo?.type == 12) this.getString(R.string.live_prepare_multi_show) else this.getString(
                    R.string.make_friend
                )
            _binding?.apply {
                groupUserLiveState.visibility = View.VISIBLE
                tvParty.text = "$partyName:"
                tvContent.text = (userInfo?.inRoomInfo?.nick ?: "")
                tvContent.isSelected = true
            }
            // 點擊進入對方所在的房間
            ViewUtils.click(_binding?.bgLive) {
                // Preview playback is stopped before room entry is requested.
                PreviewManage.instance.stop()
                val roomInfo: RoomInfo = HomeRoom()
                // Missing room data falls back to uid 0 and type 3.
                roomInfo.uid = userInfo?.inRoomInfo?.uid ?: 0L
                roomInfo.roomType = userInfo?.inRoomInfo?.type ?: 3
                roomInfo.avatar = userInfo?.inRoomInfo?.userAvatar
                FlowBus.with<RoomInfo>("KEY_ENTER_ROOM").send(roomInfo, this@PersonalChatFragment)
            }



            // The asset is decoded only once per fragment instance; later updates keep the item
            // already loaded.
            if (!hasSetVideoItem) {
                SVGAParserManager.decodeFromAssets(
                    "microredwave.svga",
                    object : SvgaAnimationCallback {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The callback may arrive after the view is destroyed; the null
                            // binding then skips everything.
                            _binding?.svgaWave?.apply {
                                // A loop count of -1 makes the wave animation repeat.
                                loops = -1
                                this.setVideoItem(videoItem)
                                hasSetVideoItem = true
                                if (isAudioOrMultiShowLive) {
                                    if (!isAnimating) {
                                        i()
                                    }
                                } else {
                                    l()
                                    val drawable = drawable
                                    if (drawable is SVGADrawable) {
                                        val frameCount = drawable.videoItem.frames
                                        // 目標幀超出範圍時停在最後一幀
                                        val targetFrame = (frameCount * 50.0).toInt()
                                        stepToFrame(
                                            if (targetFrame >= frameCount && targetFrame > 0) frameCount - 1 else targetFrame,
                                            false
                                        )
                                    }
                                }
                            }
                        }
                        override fun onError() {
                        }
                    })
            }
        } else {
            // Leaving the room state stops the wave and hides the banner group.
            _binding?.svgaWave?.l()
            _binding?.svgaWave?.clearAnimation()
            _binding?.groupUserLiveState?.visibility = View.GONE
        }
    }

    /**
     * Implemented by the parent fragment or the activity to receive title, follow, intimacy and
     * close requests.
     */
    interface FragmentHost {
        fun requestBuddyInfo(userTitleName: String?)
        fun onAttentionStateChanged(isAttention: Boolean, uid: String)
        fun onIntimacyInfoChanged(intimacy: IntimacyInfo?)
        fun onClosePersonalChatRequested()
    }

    companion object {
        /**
         * Sets no arguments, so the caller must supply "account" before onCreate, or sessionId
         * stays empty.
         */
        @JvmStatic
        fun newInstance(): PersonalChatFragment = PersonalChatFragment()
    }

    override fun checkQuickReplyList() {
        // Its result returns through showQuickReplyListResult.
        mvpPresenter?.getQuickReplyList()
    }

    fun attention() {
        // Follows the peer; isAttention only turns true when onPraiseByUidResult is called.
        mvpPresenter?.praiseByUid(sessionId)
    }

    override fun onPraiseByUidResult() {
        // Set directly to true; the server check result can no longer turn it back to false
        // because of the OR in onGetAttentionByUidState.
        isAttention = true
        notifyAttentionState(isAttention)
    }
}
