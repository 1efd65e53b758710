/*
 * Shows a bottom sheet for finding a room to PK by key. Nothing is requested when it opens: the
 * IME search action sends the trimmed key to PkRoomPresenter.searchPkRoom, and the result comes
 * back through onSearchResult into a list with no load-more. Tapping a row opens that user's
 * profile; tapping a child view asks for confirmation, then invites the room through roomHolder,
 * which the caller sets, and closes the sheet.
 */
package com.caltevio.mobile.room.dialog.pk

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.pk.PkItemInfoAdapter
import com.caltevio.mobile.room.avroom.other.RoomHelper
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.HomeRoom
import unnamed.ActionTask
import unnamed.PkPreparedStartView
import unnamed.PkRoomPresenter
import unnamed.RoomPkInviter
import unnamed.UserInfoNavigator

@CreatePresenter(PkRoomPresenter::class)
class PkPreparedStartSearchDialog : BaseMvpListStatusDialogFragment<PkItemInfoAdapter, PkPreparedStartView, PkRoomPresenter>(), PkPreparedStartView {
    var inputEdit: AppCompatEditText? = null
    var cancelText: AppCompatTextView? = null
    var roomHolder: RoomPkInviter? = null
    val handler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_prepared_start_search

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelableDialog(): Boolean = true

    override fun setDialogLayout(window: Window) {
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Search results arrive as one list, so the base class is told not to page for more.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun onInitData() {

    }

    override fun onSearchResult(list: MutableList<HomeRoom>?) {
        showData(list)
    }

    override fun onViewsFound(view: View) {
        inputEdit = view.findViewById(R.id.input_edit)
        cancelText = view.findViewById(R.id.tv_cancel)
        // RoomHelper's one instance is made here, while the views are being found.
        RoomHelper.getInstance()
    }

    override fun onListenersReady() {
        inputEdit?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // A blank key searches nothing; the list keeps what it shows.
            val key = v.text?.toString()?.trim().orEmpty()
            // Example: "  rock " is sent as "rock", while a key of only spaces sends nothing.
            if (key.isNotEmpty()) mvpPresenter?.searchPkRoom(key)
            // The search action is consumed even when the key is blank, so its default handling
            // does not run; any other action returns false and keeps its default handling.
            true
        }
        cancelText?.setOnClickListener { dismiss() }
        adapter.run {
            setOnItemClickListener(this@PkPreparedStartSearchDialog)
            setOnItemChildClickListener(this@PkPreparedStartSearchDialog)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = PkItemInfoAdapter(1)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDataEmpty()) return
        val item = this.adapter.data
        if (position < 0 || position >= item.size) return
        val info = item[position] as? HomeRoom ?: return
        // Unlike the recommend sheet, no itemType check is made here: every HomeRoom row opens a
        // profile.
        UserInfoNavigator.open(mContext!!, info.uid)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (isDataEmpty()) return
        val item = this.adapter.data
        if (position < 0 || position >= item.size) return
        // No view id is checked, so a click on any child view of a row starts the invite
        // confirmation.
        val info = item[position] as? HomeRoom ?: return
        // 发起邀请
        getDialogManager3().showConfirmDialog(
            getString(R.string.pk_prepared_start_invite_tips, info.nick),
            true, ActionTask {
                roomHolder?.invitePkRoom(info as HomeRoom)
                dismiss()
            }
        )
    }

    override fun onDestroyView() {
        // Reading handler.value creates the Handler if it was never used, then the null token
        // clears every queued callback and message before the view goes away.
        handler.value.removeCallbacksAndMessages(null)
        roomHolder = null
        super.onDestroyView()
    }
}
