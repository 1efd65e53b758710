/*
 * Shows recent contacts for the received-messages tab. It drops null entries, robot and
 * activity-robot accounts, and conversations whose last message came from the logged-in account.
 * The list is queried again on IM login success, on completion of the login data sync, and on an
 * explicit reload. The IM events are ignored while the fragment is detached. The first `onStart`
 * subscribes once to a clear-all event that empties the shown rows, and `onDestroy` resets that
 * guard.
 */
package com.caltevio.mobile.ui.message.fragment

import android.text.TextUtils
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.im.login.IIMLoginClient
import unnamed.CoreEvent

@CreatePresenter(MainMessagePresenter::class)
class ReceivedMessageListFragment : MessageTabListFragment() {

    private var clearAllObserved = false


    override fun filterData(list: MutableList<*>?): MutableList<*>? {
        // The input is assumed to hold `RecentContact` items. A null input gives an empty list,
        // never null.
        val list = list as List<RecentContact?>?
        val mutableList = ArrayList<RecentContact?>()
        if (list != null) {
            for (recentContact in list) {
                val contactId = recentContact?.contactId
                // `fromAccount` is compared with the current IM account, so conversations whose
                // last message the user sent are left out.
                if (recentContact != null && !RobotChecker.isRobotUid(contactId) &&
                    !RobotChecker.isActivityRobotUid(contactId) &&
                    !TextUtils.equals(recentContact.fromAccount, NimUIKit.getAccount())
                ) {
                    mutableList.add(recentContact)
                }
            }
        }
        return mutableList
    }

    @CoreEvent(coreClientClass = IIMLoginClient::class)
    fun onImLoginSuccess(loginInfo: LoginInfo?) {
        if (!isAdded) return
        queryRecentContacts()
    }


    @CoreEvent(coreClientClass = IIMLoginClient::class)
    fun onImLoginSyncDataCompleted() {
        if (!isAdded) return
        queryRecentContacts()
    }

    override fun reloadData() {
        queryRecentContacts()
    }

    override fun onStart() {
        super.onStart()
        // `onStart` runs every time the fragment becomes visible. The flag keeps the event from
        // being observed more than once per instance.
        if (clearAllObserved) return
        clearAllObserved = true

        // Observes the clear-all event tied to this fragment's lifecycle: the shown list is
        // emptied; an empty list is left alone, so no redundant notify happens.
        FlowBus.instance.with<Any>("KEY_MSG_CLEAR_ALL")
            .observe(this) {
                val data = adapter?.data
                if (!data.isNullOrEmpty()) {
                    data.clear()
                    adapter?.notifyDataSetChanged()
                }
            }
    }

    override fun onDestroy() {
        // Resetting the guard before destruction lets a fresh lifecycle of this instance observe
        // the clear-all event again.
        clearAllObserved = false
        super.onDestroy()
    }
}
