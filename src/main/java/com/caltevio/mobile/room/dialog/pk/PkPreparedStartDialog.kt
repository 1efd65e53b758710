/*
 * Shows a bottom sheet of rooms recommended for a PK, requested through
 * PkRoomPresenter.getPkRecommendList for currentPage and handed back through
 * onRecommendListLoaded. From it the user can start a random match with a POST to the match-start
 * URI, open the rules, the friend lists or the search, toggle whether PK calls are taken, or
 * invite a listed room after a confirm dialog. The follow-on dialogs are shown through
 * roomHolder's fragment, so roomHolder must be set before the sheet is used; it is cleared in
 * onDestroyView.
 */
package com.caltevio.mobile.room.dialog.pk

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import unnamed.ActionTask
import unnamed.PkPreparedStartView
import unnamed.PkRoomPresenter
import unnamed.ToastUtils
import unnamed.RoomPkInviter
import unnamed.UserInfoNavigator
import unnamed.ViewUtils

@CreatePresenter(PkRoomPresenter::class)
class PkPreparedStartDialog :
    BaseMvpListStatusDialogFragment<PkItemInfoAdapter, PkPreparedStartView, PkRoomPresenter>(), PkPreparedStartView {
    var ruleText: AppCompatTextView? = null
    var randomButton: DrawableTextView? = null
    var friendsButton: DrawableTextView? = null
    var callIcon: AppCompatImageView? = null
    var callText: AppCompatTextView? = null
    /**
     * Set by whoever shows the sheet. While it is null, the rules dialog gets a null controller, a
     * successful random match shows no matching dialog, and the friends, search and invite paths
     * open or send nothing, though each still closes the sheet.
     */
    var roomHolder: RoomPkInviter? = null

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_prepared_start

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelableDialog(): Boolean = true

    override fun setDialogLayout(window: Window) {
        // A dim amount of 0 leaves the room behind the sheet undimmed; the sheet takes the full
        // width and wraps its content in height.
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * loadData, fetchData and onRefreshData all request currentPage, and none of them changes it,
     * so the page asked for is whatever currentPage holds when they run.
     */
    override fun loadData() {
        mvpPresenter?.getPkRecommendList(currentPage)
    }

    override fun fetchData() {
        mvpPresenter?.getPkRecommendList(currentPage)
    }

    override fun onRefreshData() {
        mvpPresenter?.getPkRecommendList(currentPage)
    }

    override fun onRecommendListLoaded(list: ArrayList<HomeRoom>?) {
        showData(list as MutableList<HomeRoom>?)
    }

    override fun onViewsFound(view: View) {
        ruleText = view.findViewById(R.id.tv_rule)
        randomButton = view.findViewById(R.id.tv_pk_random)
        friendsButton = view.findViewById(R.id.tv_pk_friends)
        callIcon = view.findViewById(R.id.iv_pk_call)
        callText = view.findViewById(R.id.tv_pk_call)
    }

    override fun onListenersReady() {
        ruleText?.setOnClickListener {
            PkPrepareRuleDialog().apply { controller = roomHolder }
                .show(childFragmentManager, "PkPrepareRuleDialog")
        }
        randomButton?.setOnClickListener {
            // A random PK: the server starts matching the room (room/pk/start); while it matches the
            // host shows the matching dialog, and this sheet closes.
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return@setOnClickListener
            val model = BaseMvpModel()
            val params = model.getDefaultParams()
            params["roomId"] = roomInfo.roomId.toString()
            model.postRequest(UriProvider.roomPkMatchStart(), params, object : HttpRequestCallBack<Any>() {
                override fun onSuccess(message: String?, response: Any?) {
                    roomHolder?.run {
                        val dialog = PkMatchingDialog()
                        dialog.controller = fragment.connectStateListener
                        fragment.showDialogFragment(dialog)
                    }
                    // The reply can arrive after the sheet has been closed, so dismiss is only
                    // called while the fragment is still added; on failure the sheet stays open.
                    if (isAdded) dismiss()
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showToast(0, msg)
                }
            })
        }
        friendsButton?.setOnClickListener {
            // Like the search, the friends list is shown from the host fragment with its invite
            // listener, and this sheet closes.
            roomHolder?.run {
                val dialog = PkPreparedStartFriendDialog()
                dialog.roomHolder = this@run.fragment.pkInviteListener
                fragment.showDialogFragment(dialog)
            }
            dismiss()
        }
        // The text and the icon both toggle whether PK calls are taken: a selected icon shows
        // them off (onPkCallStatus), so a tap asks to switch them on, and the reverse.
        callText?.let {
            // The current selection is sent as it is: after onPkCallStatus(false) the icon is
            // selected, so a tap calls changePkCall(true); if callIcon is null the call gets
            // false.
            ViewUtils.onDuplicateClick(it) { mvpPresenter?.changePkCall(callIcon?.isSelected == true) }
        }
        callIcon?.let {
            ViewUtils.onDuplicateClick(it) { mvpPresenter?.changePkCall(callIcon?.isSelected == true) }
        }
        adapter.run {
            setOnItemClickListener(this@PkPreparedStartDialog)
            setOnItemChildClickListener(this@PkPreparedStartDialog)
        }
    }

    /**
     * A true flag leaves the icon unselected and false selects it, which is the state both click
     * handlers read back.
     */
    override fun onPkCallStatus(flag: Boolean) {
        callIcon?.apply {
            isSelected = !flag
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = PkItemInfoAdapter(0)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps are ignored on an empty list, on a position outside the data and on an item that is
        // not a HomeRoom; rows whose itemType is 1 open no profile either.
        if (isDataEmpty()) return
        val item = this.adapter.data
        if (position < 0 || position >= item.size) return
        val info = item[position] as? HomeRoom ?: return
        if (info.itemType == 1) return
        UserInfoNavigator.open(mContext!!, info.uid)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (isDataEmpty()) return
        val item = this.adapter.data
        if (position < 0 || position >= item.size) return
        val info = item[position] as? HomeRoom ?: return
        // Only the invite and search views act; a child click on any other view does nothing, and
        // the invite is sent only after the user confirms.
        if (view?.id == R.id.tv_invite_pk) {
            // 发起邀请
            getDialogManager3().showConfirmDialog(
                getString(R.string.pk_prepared_start_invite_tips, info.nick),
                true, ActionTask {
                    roomHolder?.invitePkRoom(info as HomeRoom)
                    // The dialog is dismissed whether or not an inviter is set.
                    dismiss()
                }
            )
        } else if (view?.id == R.id.tv_search) {
            // 搜索
            roomHolder?.run {
                val dialog = PkPreparedStartSearchDialog()
                dialog.roomHolder = this@run.fragment.pkInviteListener
                fragment.showDialogFragment(dialog)
            }
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared before the base teardown, so a random-match reply that lands afterwards finds no
        // roomHolder and shows no matching dialog.
        roomHolder = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Drops the fragment's pkPreparedStartDialog reference so it does not keep a closed sheet;
        // this only happens while roomHolder is still set.
        roomHolder?.fragment?.pkPreparedStartDialog = null
        super.onDismiss(dialog)
    }
}
