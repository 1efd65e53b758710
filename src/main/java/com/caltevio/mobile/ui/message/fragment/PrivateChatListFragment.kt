package com.caltevio.mobile.ui.message.fragment

import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter

/**
 * The private chats of the message screen: the recent conversations, as the IM service lists them.
 */
@CreatePresenter(MainMessagePresenter::class)
class PrivateChatListFragment : MessageTabListFragment() {

    override fun reloadData() {
        queryRecentContacts()
    }
}
