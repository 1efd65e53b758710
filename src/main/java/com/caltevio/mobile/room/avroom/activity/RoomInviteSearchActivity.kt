/*
 * Lets the user look up a room member by a numeric ID and hands the picked member's account,
 * together with the mic position this screen was opened with, back to the screen that started it.
 * onCreate wires the field, the search button and the result list. searchMember checks the input
 * and asks the presenter, which answers through showQueryResult or showQueryError to fill or clear
 * the list. Tapping a row sets the activity result and finishes.
 */
package com.caltevio.mobile.room.avroom.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.caltevio.mobile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.room.avroom.adapter.func.RoomInviteAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.room.presenter.RoomInvitePresenter
import com.pelridor.xchat_core.room.view.IRoomInviteView
import unnamed.RoomInviteSearchBinding
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(RoomInvitePresenter::class)
class RoomInviteSearchActivity : BaseMvpActivity<IRoomInviteView, RoomInvitePresenter>(), IRoomInviteView {

    /**
     * Set in onCreate and nullable, so the text watcher and onDestroy reach the views only through
     * safe calls.
     */
    var binding: RoomInviteSearchBinding? = null

    var adapter: RoomInviteAdapter? = null

    var textWatcher: TextWatcher? = null

    /**
     * Copied from the "position" extra, and -1 when the extra is absent. It is returned unchanged
     * as "micPosition".
     */
    var selectedPosition: Int = -1

    override fun showLoading(loadingView: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mBinding = RoomInviteSearchBinding.inflate(layoutInflater)
        binding = mBinding
        setContentView(mBinding.root)
        val intExtra = intent.getIntExtra("position", -1)
        selectedPosition = intExtra

        var adapter = RoomInviteAdapter(R.layout.room_invite_list_item_layout)
        this.adapter = adapter
        mBinding.recyclerView.adapter = adapter

        // Starts disabled because the field starts empty. The watcher below turns it on once any
        // text is present.
        mBinding.searchButton.isEnabled = false
        var inputTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any character enables the button, including spaces only. searchMember still
                // rejects input that does not trim to a number.
                binding?.searchButton?.isEnabled = (s?.length ?: 0) > 0
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        textWatcher = inputTextWatcher
        mBinding.searchEdit.addTextChangedListener(
            inputTextWatcher
        )

        ViewUtils.setClick(mBinding.searchButton) { searchMember() }
        // The size check reads this.adapter's data, so a position past the end gives a null member
        // and the tap does nothing.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val member = this.adapter?.data?.takeIf { it.size > position }?.get(position) as IMChatRoomMember?
            if (member != null) {
                // The chosen account goes back with the mic position to the screen that started
                // this one (request code 102).
                val intent = Intent()
                intent.putExtra("micPosition", selectedPosition)
                intent.putExtra("account", member.account)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the watcher that onCreate added, so the field holds no reference to it after
        // destruction.
        textWatcher?.let {
            binding?.searchEdit?.removeTextChangedListener(it)
        }
    }

    fun searchMember() {
        val trim = binding?.searchEdit?.text?.toString()
        // Surrounding spaces are dropped before parsing. For example, " 42 " gives 42, while "4a2"
        // or a number too large for a long gives null.
        val memberId = trim?.trim()?.toLongOrNull()
        // Empty, missing or non-numeric input shows a toast and sends no query.
        if (trim.isNullOrEmpty() || memberId == null) {
            ToastUtils.showToastRes(R.string.input_content_empty, 0)
        } else {
            showLoading()
            // The field holds a plain decimal number that fits in a long by this point.
            getMvpPresenter()?.queryMemberById(memberId)
        }
    }

    /**
     * hideStatus clears the loading state first. A null or empty answer empties the list and shows
     * the empty-search image, and any other answer replaces the rows.
     */
    override fun showQueryResult(items: List<IMChatRoomMember>?) {
        hideStatus()
        if (items.isNullOrEmpty()) {
            adapter?.setNewData(null)
            showNoData(R.mipmap.ic_room_invite_search_empty, null)
        } else {
            adapter?.setNewData(items)
        }
    }

    override fun showQueryError() {
        hideStatus()
        // Clearing the rows stops results from an earlier search from staying tappable under the
        // network error view.
        adapter?.setNewData(null)
        showNetworkErr()
    }
}
