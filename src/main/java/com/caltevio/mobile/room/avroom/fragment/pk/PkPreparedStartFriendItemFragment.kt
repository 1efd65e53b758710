/*
 * Lists the rooms a PK can be opened against, one of two kinds chosen by the FRIEND_TYPE argument,
 * and lets the user invite one of them. The first load, a fetch and a refresh all ask the
 * presenter for the current page of that kind. The presenter answers through
 * onRecommendListLoaded, which hands the page to the list base class. A tap on an item's invite
 * button asks for confirmation and then passes the room to the dialog held in inviteDialog, so the
 * host must set inviteDialog before any invite can go out.
 */
package com.caltevio.mobile.room.avroom.fragment.pk

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.caltevio.mobile.room.dialog.pk.PkPreparedStartFriendDialog
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.ActionTask
import unnamed.PkPreparedStartView
import unnamed.PkRoomPresenter

/**
 * PK 准备阶段 - 开启 PK
 */
@CreatePresenter(PkRoomPresenter::class)
class PkPreparedStartFriendItemFragment : BaseMvpListFragment<PkItemInfoAdapter, PkPreparedStartView, PkRoomPresenter>(), PkPreparedStartView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set from outside by the host dialog. While it is null, a confirmed invite does nothing;
     * onDestroyView sets it back to null.
     */
    var inviteDialog: PkPreparedStartFriendDialog? = null
    /**
     * Sent with every request to pick the list kind. It is false until readArguments sets it.
     */
    private var friendType: Boolean = false


    override fun fetchData() {
        mvpPresenter.getPkFriendOrAgencyList(currentPage, friendType)
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing bundle and a missing key both read as false.
        friendType = bundle?.getBoolean("FRIEND_TYPE", false) ?: false
    }

    override fun initData() {
        mvpPresenter.getPkFriendOrAgencyList(currentPage, friendType)
    }

    override fun onDestroyView() {
        inviteDialog = null
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // An empty list has nothing to invite; getOrNull below also turns a position past the end
        // into null.
        if (isDataEmpty()) {
            return
        }
        val info: HomeRoom? = (this.adapter as PkItemInfoAdapter).data.getOrNull(position) as? HomeRoom
        if (info != null && view != null) {
            if (view.id == R.id.tv_invite_pk) {
                info.let {
                    getDialogManager().showOkCancelDialog(getString(R.string.pk_prepared_start_invite_tips, it.nick), false, ActionTask {
                        // Without the friend dialog's holder nothing is invited and no dialog is
                        // dismissed.
                        inviteDialog?.let { friendDialog ->
                            friendDialog.roomHolder?.invitePkRoom(it)
                            // The dismiss runs even when roomHolder is null and no invite was
                            // sent.
                            friendDialog.dismiss()
                        }
                    })
                }
            }
        }
    }

    /** A page of the followed or agency rooms (the presenter answers it like the recommended rooms). */
    override fun onRecommendListLoaded(list: ArrayList<HomeRoom>?) {
        handleLoadResult(getString(R.string.common_no_more_data), 0, list)
    }

    // region override
    override fun createAdapter(): BaseQuickAdapter<*, *> = PkItemInfoAdapter(0)

    override fun bindListeners() {
        (adapter as PkItemInfoAdapter).setOnItemChildClickListener(this)
    }

    override fun onRefreshStarted() {
        mvpPresenter.getPkFriendOrAgencyList(currentPage, friendType)
    }
}
