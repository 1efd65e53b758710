/*
 * Hosts the room chat list and private chats in a window pinned to the bottom of the screen,
 * switching between them by fragment transactions on one container. Opened normally, it shows a
 * RoomChatFragment, and each private chat goes on the back stack so that back returns to the list.
 * Opened with "direct_chat_entry", it skips the list, checks block status for the "account" extra
 * and shows that chat with no back-stack entry, so back or close ends the dialog. onCreate sets a
 * static weak instance and a back-stack listener, and onDestroy clears both. The title, the
 * official tag and attention handling all find the shown chat through findPersonalChatFragment.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import com.qualerix.library_utils.log.LogUtil
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nim.uikit.session.fragment.PersonalChatFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.caltevio.mobile.R
import com.caltevio.mobile.room.dialog.RoomChatFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.IntimacyInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import java.lang.ref.WeakReference
import com.pelridor.erban.databinding.ActivityRoomChatBinding
import unnamed.BackButtonListener
import unnamed.BackStackChangedListener
import unnamed.ColorUtils
import unnamed.IMvpBaseView
import unnamed.RoomPersonalChatPresenter
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(RoomPersonalChatPresenter::class)
class RoomPersonalChatDialog : Hilt_RoomPersonalChatDialog<IMvpBaseView, RoomPersonalChatPresenter>(),
        IMvpBaseView,
        PersonalChatFragment.FragmentHost {

    companion object {
        /**
         * Set at the end of onCreate. onDestroy clears it only while it still points at the dialog
         * being destroyed, so a newer dialog's reference survives.
         */
        var instance: WeakReference<RoomPersonalChatDialog>? = null
    }

    lateinit var _binding: ActivityRoomChatBinding
    var chatFragment: RoomChatFragment? = null
    /**
     * Cached by showPrivateChat and read by sendVideoCallClickStart when a video call is clicked.
     */
    var userInfo: UserInfo? = null
    var backStackListener: BackStackChangedListener? = null
    /**
     * The last account passed to showPrivateChat. requestBuddyInfo falls back to it when no chat
     * fragment is visible.
     */
    var currentAccount: String? = null
    var directChatEntry = false
    val logTag = "RoomPersonalChatDialog"

    /**
     * Does nothing once state is saved or the activity is finishing or destroyed. It pops only
     * when an entry exists, and exceptions are logged rather than thrown.
     */
    fun popBackStack() {
        if (!canCommitFragments()) {
            return
        }

        try {
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            LogUtil.e(logTag, "Error in backToMainChatList: ${e.message}")
            e.printStackTrace()
        }
    }

    fun canCommitFragments(): Boolean =
            !supportFragmentManager.isStateSaved && !isFinishing && !isDestroyed

    fun findPersonalChatFragment(): PersonalChatFragment? {
        val fragments = supportFragmentManager.fragments
        // Walks from the newest fragment backwards, so the top visible private chat wins. It
        // returns null while only the room list is shown.
        for (i in fragments.indices.reversed()) {
            val fragment = fragments[i]
            if (fragment != null && fragment.isVisible && fragment is PersonalChatFragment) {
                return fragment
            }
        }
        return null
    }

    fun showPrivateChat(sessionId: String?) {
        val friendService = NIMClient.getService(FriendService::class.java)
        // The blacklist check runs before the empty check, and a blocked partner closes the whole
        // dialog, even when it was opened on the room list.
        val inBlackList = friendService.isInBlackList(sessionId)
        if (inBlackList) {
            ToastUtils.showToast(0, getString(R.string.you_have_blocked_the_other_party))
            finish()
            return
        }

        if (sessionId.isNullOrEmpty()) {
            return
        }
        this.currentAccount = sessionId

        val userCore = ServiceLocator.get(IUserCore::class.java)
        // Null or empty IDs have already returned, but a non-numeric ID makes toLong throw.
        this.userInfo = userCore?.getCacheUserInfoByUid(sessionId!!.toLong(), true)
        // The left toolbar image is hidden in direct mode, where there is no list to go back to.
        _binding.toolbar.setLeftImageVisibility(if (directChatEntry) View.GONE else View.VISIBLE)

        if (canCommitFragments()) {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                val personalChatFragment = PersonalChatFragment.newInstance().apply {
                    arguments = Bundle().apply {
                        putBoolean("type", true)
                        putString("account", sessionId)
                    }
                }
                transaction.add(R.id.fl_room_chat_container, personalChatFragment)
                // Only list mode records a back-stack entry, so popping it reveals the room list
                // again. In direct mode the chat is the base content.
                if (!directChatEntry) {
                    transaction.addToBackStack(null)
                }
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                LogUtil.e(logTag, "Error showing private chat: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRoomChatBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        directChatEntry = intent.getBooleanExtra("direct_chat_entry", false)

        // Read only in direct mode. An empty extra counts as absent, so nothing is opened
        // automatically.
        val initialAccount = if (directChatEntry) intent.getStringExtra("account")?.takeIf { it.isNotEmpty() } else null

        findViewById<View>(R.id.title).visibility = View.GONE

        window.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Full width with a fixed height of 487dp converted to pixels, anchored to the
                // bottom edge.
                height = ScreenMetricsUtil.dpToPx(this@RoomPersonalChatDialog, 487f)
                setWindowAnimations(R.style.WindowScaleAnimationStyle)
                gravity = Gravity.BOTTOM
            }
        }

        // The room chat list is only shown when the dialog is not opened straight into a private chat
        if (!directChatEntry && savedInstanceState == null) {
            // Skipped after recreation, because the fragment manager restores the earlier list
            // fragment and adding another would stack a duplicate.
            val advanceChatFragment = RoomChatFragment()
            advanceChatFragment.arguments = intent.extras ?: Bundle()
            chatFragment = advanceChatFragment

            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fl_room_chat_container, advanceChatFragment)
            transaction.commitAllowingStateLoss()
        }

        backStackListener = BackStackChangedListener(this)

        // Removed again in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(backStackListener!!)

        IMNetEaseManager.get().subscribeChatRoomEventObservable(
                Consumer<RoomEvent> { event ->
                    // The dialog closes when the room closes (32) or its owner leaves (2).
                    if (event.event == 32) {
                        finish()
                    } else if (event.event == 2 && AvRoomDataManager.get().isOwner(event.account)) {
                        finish()
                    }
                }, this
        )
        _binding.toolbar.setOnBackBtnListener(BackButtonListener(this))

        // The title follows the partner of the private chat on show (attention is PersonalChatFragment's).
        ViewUtils.setClick(_binding.titleView) { findPersonalChatFragment()?.attention() }

        // A video call click in the chat hands the chat partner to the call screen.
        observe<Int>("KEY_VIDEO_CALL_CLICK") {
            // lifecycleScope is used because sendVideoCallClickStart suspends, and the send is
            // cancelled with the dialog's lifecycle.
            lifecycleScope.launch { sendVideoCallClickStart(this@RoomPersonalChatDialog) }
        }
        instance = WeakReference(this)
        initialAccount?.let {
            // Posting defers the check until after onCreate returns and its transactions are
            // queued.
            _binding.container.post {
                val uid = it.toLongOrNull()
                // The account must parse to a positive number. For example, "abc" or "0" opens
                // nothing, and the window stays empty.
                if (uid != null && uid > 0) {
                    val action = ActionWrapper.action
                    // Without ActionWrapper.action no remote block check is made, and
                    // showPrivateChat still applies the local blacklist.
                    if (action == null) {
                        showPrivateChat(it)
                    } else {
                        // The third callback value is ignored. Being blocked by the other side
                        // always closes the dialog.
                        action.checkIsInOtherBlackList(uid) { blockedByOther, blockedByMe, _ ->
                            if (blockedByOther == true) {
                                ToastUtils.showToast(0, getString(R.string.you_have_been_blocked_by_the_other_party))
                                finish()
                            } else if (blockedByMe == true) {
                                ToastUtils.showToast(0, getString(R.string.you_have_blocked_the_other_party))
                                // initialAccount is set only in direct mode, so this branch closes
                                // the dialog as well.
                                if (directChatEntry) {
                                    finish()
                                }
                            } else {
                                showPrivateChat(it)
                            }
                            Unit
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        try {
            // The list fragment is removed before super.onDestroy only when state is not yet
            // saved. The reference is dropped in either case.
            chatFragment?.let { fragment ->
                if (!supportFragmentManager.isStateSaved) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                }
                chatFragment = null
            }
        } catch (e: Exception) {
            LogUtil.e(logTag, "Error removing chat fragment: ${e.message}")
            e.printStackTrace()
        }
        super.onDestroy()

        if (instance?.get() == this) {
            instance = null
        }
        backStackListener?.let {
            supportFragmentManager.removeOnBackStackChangedListener(it)
        }
    }

    /**
     * Back is handled in order. In direct mode a visible chat closes the dialog. With an empty
     * back stack the default handling applies. Otherwise the stack is popped, and when commits are
     * not allowed it falls through to the default.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (directChatEntry && findPersonalChatFragment() != null) {
                finish()
                return true
            }

            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            if (backStackEntryCount == 0) {
                return super.onKeyDown(keyCode, event)
            }

            if (canCommitFragments()) {
                popBackStack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The chat's own close action ends the dialog in direct mode and otherwise returns to the room
     * list.
     */
    override fun onClosePersonalChatRequested() {
        if (directChatEntry) {
            finish()
        } else {
            popBackStack()
        }
    }

    override fun onIntimacyInfoChanged(intimacyInfo: IntimacyInfo?) {}

    override fun requestBuddyInfo(buddyTitle: String?) {
        // Prefers the visible chat's session ID. A null or empty one falls back to currentAccount.
        val sessionId: String? = findPersonalChatFragment()?.getSessionId().takeIf { !it.isNullOrEmpty() } ?: currentAccount
        setToolbarTitle(sessionId, buddyTitle)
    }

    fun setToolbarTitle(sessionId: String?, buddyTitle: String?) {
        if (RobotChecker.isActivityRobotUid(sessionId)) {
            _binding.toolbar.setTitle(getString(R.string.activity_notification))
        } else if (!buddyTitle.isNullOrEmpty() && buddyTitle != sessionId) {
            _binding.toolbar.setTitle(buddyTitle)
        }
    }

    override fun onAttentionStateChanged(isHidden: Boolean, sessionId: String) {
        val personalChatFragment = findPersonalChatFragment()
        // Events for any session other than the one visibly shown are ignored.
        if (sessionId == personalChatFragment?.getSessionId()) {
            _binding.titleView.visibility = if (isHidden) View.GONE else View.VISIBLE
        }
    }

    override fun showLoading(loadingView: View?) {}


    fun showOfficialTag(showIcon: Boolean) {
        // The icon goes at the end of the title text. The VIP variant is used when the visible
        // chat's session ID passes isBigRCustomUser.
        if (showIcon) {
            _binding.toolbar.getTvTitle()?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ColorUtils.getDrawable(
                            this,
                            if (RobotChecker.isBigRCustomUser(
                                            findPersonalChatFragment()?.getSessionId()
                                    )
                            ) com.netease.nim.uikit.R.mipmap.ic_nim_official_vip else com.netease.nim.uikit.R.mipmap.ic_nim_official
                    ), null
            )
        } else {
            _binding.toolbar.getTvTitle()
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }
}
