/*
 * Holds the chat UI kit's process-wide state in one object: the SDK context and logged-in account,
 * the one-to-one chat customization, a weakly held chat delegate, listeners and providers, the
 * registry from attachment to view holder, and the chat limits and paid-media switches. init must
 * run after the IM SDK has its context. initP2PSessionCustomization must run before
 * startP2PSession, or the intent's customization extra is null. The setters store values that the
 * matching getters return unchanged. Nothing here persists them, so they last only as long as the
 * process.
 */
package com.netease.nim.uikit

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.netease.nim.uikit.custom.DefaultP2PSessionCustomization
import com.netease.nim.uikit.session.CheckImageResultListener
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.helper.PersonalChatDelegate
import com.netease.nim.uikit.session.panl.CheckUserBlacklistListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.pelridor.xchat_core.bean.GiftDialogEvent
import java.lang.ref.WeakReference

/**
 * The chat UI kit's entry: the logged-in account, the chat screen's settings and listeners, the
 * view holders of custom messages, and the way into a chat.
 */
object NimUIKit {
    private const val TAG = "NimUIKit"
    /**
     * Kept as a class name string, so the intent is built with setClassName and not with a class
     * reference.
     */
    private const val CHAT_ACTIVITY = "com.netease.nim.uikit.session.activity.PersonalChatActivity"

    private var context: Context? = null
    private var account: String? = null
    private var p2pCustomization: SessionCustomization? = null
    /**
     * Held weakly so the kit does not keep the delegate alive; getPersonalChatDelegate returns
     * null once it has been collected.
     */
    private var delegateRef: WeakReference<PersonalChatDelegate>? = null
    private var checkImageResultListener: CheckImageResultListener? = null
    private var customPushContentProvider: CustomPushContentProvider? = null
    private var p2pGiftDialogProvider: ((FragmentActivity, String, GiftDialogEvent, (IMMessage) -> Unit, () -> Unit) -> Unit)? = null
    /**
     * Keyed by exact attachment class. A later registration for the same class replaces the
     * earlier one, and insertion order is kept.
     */
    private val msgViewHolders = LinkedHashMap<Class<out MsgAttachment>, Class<*>>()
    /**
     * Session id to its chat-state message. HashMap accepts null keys and values, and a second
     * call for the same session replaces the message.
     */
    private val canChatStateMsg = HashMap<String?, String?>()

    @JvmField
    var _mCheckUserBlacklistListener: CheckUserBlacklistListener? = null

    /**
     * The defaults hold until set: no message or picture limit, level 0, paid pictures and videos
     * allowed, no tips, and the sensitive-content mask off.
     */
    private var msgLimit = false
    private var picLimit = false
    private var picLimitLevel = 0
    private var sendPayPic = true
    private var sendPayVideo = true
    private var sendPayPicTip: String? = null
    private var sendPayVideoTip: String? = null
    private var sensitiveContentMaskDefaultSwitch = false

    /** Runs after NIMClient.initSDK: the kit works in the SDK's context. */
    @JvmStatic
    fun init() {
        // Read once here; a later change to the SDK's context is not seen until init runs again.
        context = NIMClient.getContext()
    }

    @JvmStatic
    fun getContext(): Context? = context

    @JvmStatic
    fun setAccount(account: String?) {
        this.account = account
    }

    @JvmStatic
    fun getAccount(): String? = account

    @JvmStatic
    fun initP2PSessionCustomization() {
        p2pCustomization = DefaultP2PSessionCustomization()
    }

    /**
     * Reads the provider from the SDK options on each call, and gives null when the options are
     * null.
     */
    @JvmStatic
    fun getUserInfoProvider(): UserInfoProvider? = NIMClient.getSDKOptions()?.userInfoProvider

    @JvmStatic
    fun registerMsgItemViewHolder(attach: Class<out MsgAttachment>, viewHolder: Class<*>) {
        msgViewHolders[attach] = viewHolder
    }

    /** The view holder registered for an attachment class, or for the nearest of its supertypes. */
    @JvmStatic
    fun getMsgItemViewHolder(attach: Class<*>): Class<*>? {
        // Walks up the superclass chain. If a holder is registered only for B and the attachment
        // class C extends B, C misses and B's holder is returned. Interfaces are not searched, and
        // Object's null superclass ends the loop with null.
        var type: Class<*>? = attach
        while (type != null) {
            msgViewHolders[type]?.let { return it }
            type = type.superclass
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    fun startP2PSession(context: Context, account: String?, content: String = "") {
        // The same intent PersonalChatActivity.start builds, with no anchor message.
        val intent = Intent().setClassName(context, CHAT_ACTIVITY)
        intent.putExtra("account", account)
        intent.putExtra("customization", p2pCustomization)
        intent.putExtra("data", content)
        // A context that is not an Activity, such as the application, has no task to join, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The app has no team chat screen; a team session is not opened. */
    @JvmStatic
    fun startTeamSession(context: Context, teamId: String?) {
        Log.w(TAG, "no team chat screen, team $teamId not opened")
    }

    /**
     * Always a one-to-one text message addressed to account.
     */
    @JvmStatic
    fun createTextMessage(account: String, text: String?): IMMessage =
        MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text)

    @JvmStatic
    fun set_delegate(delegate: PersonalChatDelegate?) {
        // Passing null clears the reference instead of wrapping null.
        delegateRef = delegate?.let { WeakReference(it) }
    }

    @JvmStatic
    fun getPersonalChatDelegate(): PersonalChatDelegate? = delegateRef?.get()

    @JvmStatic
    fun getCheckUserBlacklistListener(): CheckUserBlacklistListener? = _mCheckUserBlacklistListener

    @JvmStatic
    fun getCheckImageResultListener(): CheckImageResultListener? = checkImageResultListener

    @JvmStatic
    fun getCustomPushContentProvider(): CustomPushContentProvider? = customPushContentProvider

    @JvmStatic
    fun setP2PGiftDialogProvider(provider: ((FragmentActivity, String, GiftDialogEvent, (IMMessage) -> Unit, () -> Unit) -> Unit)?) {
        p2pGiftDialogProvider = provider
    }

    @JvmStatic
    fun getP2PGiftDialogProvider() = p2pGiftDialogProvider

    @JvmStatic
    fun setCanChatStateMsg(sessionId: String?, msg: String?) {
        canChatStateMsg[sessionId] = msg
    }

    @JvmStatic
    fun setMsgLimit(limit: Boolean) {
        msgLimit = limit
    }

    @JvmStatic
    fun getMsgLimit(): Boolean = msgLimit

    @JvmStatic
    fun setPicLimit(limit: Boolean) {
        picLimit = limit
    }

    @JvmStatic
    fun setPicLimitLevel(level: Int) {
        picLimitLevel = level
    }

    @JvmStatic
    fun setSendPayPic(allowed: Boolean) {
        sendPayPic = allowed
    }

    @JvmStatic
    fun getSendPayPic(): Boolean = sendPayPic

    @JvmStatic
    fun setSendPayVideo(allowed: Boolean) {
        sendPayVideo = allowed
    }

    @JvmStatic
    fun getSendPayVideo(): Boolean = sendPayVideo

    @JvmStatic
    fun setSendPayPicTip(tip: String?) {
        sendPayPicTip = tip
    }

    @JvmStatic
    fun getSendPayPicTip(): String? = sendPayPicTip

    @JvmStatic
    fun setSendPayVideoTip(tip: String?) {
        sendPayVideoTip = tip
    }

    @JvmStatic
    fun getSendPayVideoTip(): String? = sendPayVideoTip

    @JvmStatic
    fun setSensitiveContentMaskDefaultSwitch(on: Boolean) {
        sensitiveContentMaskDefaultSwitch = on
    }

    @JvmStatic
    fun getSensitiveContentMaskDefaultSwitch(): Boolean = sensitiveContentMaskDefaultSwitch
}
