package com.caltevio.mobile.ui.message

import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.caltevio.mobile.ui.message.fragment.MessageTabListFragment
import com.pelridor.erban.libcommon.base.factory.CreatePresenter

/**
 * The "all" tab of the message screen: every recent conversation, as the IM service lists them.
 */
@CreatePresenter(MainMessagePresenter::class)
class RecentContactsNewFragment : MessageTabListFragment() {

    override fun reloadData() {
        queryRecentContacts()
    }
}
