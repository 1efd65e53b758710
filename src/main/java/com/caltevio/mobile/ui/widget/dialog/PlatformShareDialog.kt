/*
 * Shows a bottom sheet with a four-column grid of share targets and reports the tapped target to a
 * delegate. The constructor flags decide which items buildInternalList adds. onCreate inflates the
 * layout, stretches the window, binds the list to an adapter and routes each tap by item id to the
 * delegate before dismissing. setDelegate can be called before or after show, since the click
 * handler reads _delegate only when a tap happens.
 */
package com.caltevio.mobile.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qualerix.androidx.international.share.Platform
import com.qualerix.androidx.international.share.PlatformName
import com.caltevio.mobile.R
import com.pelridor.erban.databinding.DialogShare2Binding
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.res.getDrawable
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.ShareItem

class PlatformShareDialog(
    _context: Context,
    private val hideFriend: Boolean = true,
    private val hideOverseas: Boolean = false,
    private val title: String? = null
) : BottomSheetDialog(_context,R.style.ErbanBottomSheetDialog){

    /**
     * For callers that only choose whether to hide the friend entry; overseas items stay visible
     * and the layout's own title is kept.
     */
    constructor(_context: Context, hideFriend: Boolean) : this(_context, hideFriend, false, null)

    /**
     * Read through a safe call on every tap, so when it is null a tap still logs and dismisses but
     * nobody is told which target was picked.
     */
    private var _delegate: ShareDialogDelegate? by WeakReferenceDelegate()

    private lateinit var _binding: DialogShare2Binding

    /**
     * The list order is the grid order: friend first, then Facebook, Line and WhatsApp. With the
     * defaults (hideFriend true, hideOverseas false) the grid gets three items; with both flags
     * true it is empty.
     */
    private fun buildInternalList(hideForwardToFriend: Boolean,
                                  hideOverseas: Boolean): ArrayList<ShareItem> {
        val result = arrayListOf<ShareItem>()
        if (!hideForwardToFriend) {
            result.add(ShareItem(
                ShareItem.friendId(),
                context.resources.getString(R.string.friend),
                R.mipmap.ic_share_to_my_friends))
        }
        if (!hideOverseas) {
            result.add(ShareItem(ShareItem.facebookId(), "FaceBook", R.mipmap.ic_overseas_fb))
            result.add(ShareItem(ShareItem.lineId(), "Line", R.mipmap.ic_overseas_line))
            result.add(ShareItem(ShareItem.whatsAppId(), "WhatsApp", R.mipmap.ic_overseas_whatsapp))
        }
        return result
    }

    fun setDelegate(delegate: ShareDialogDelegate?) {
        this._delegate = delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setCanceledOnTouchOutside(true)

        // The binding is lateinit, so every _binding access below must come after this line.
        _binding = DialogShare2Binding.inflate(layoutInflater)
        setContentView(_binding.root)

        // Only a non-empty title replaces the layout text; null or "" leaves the layout's default.
        if (!TextUtils.isEmpty(title)) {
            _binding.titleText.text = title ?: ""
        }

        val dataList = buildInternalList(hideFriend, hideOverseas)
        val window = this.window
        // When there is no window the fallback params are edited but never applied, because the
        // assignment below is skipped by the safe call.
        val layoutParams: WindowManager.LayoutParams =
            window?.attributes ?: WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams

        _binding.shareListView.layoutManager = GridLayoutManager(context, 4)
        val adapter = object : BaseQuickAdapter<ShareItem, BaseViewHolder>(
            R.layout.item_dialog_share,
            dataList
        ) {
            override fun convert(helper: BaseViewHolder, item: ShareItem?) {
                if (item != null) {
                    helper.setText(R.id.tv, item.title)
                    helper.getView<TextView>(R.id.tv).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getDrawable(item.icon),
                        null,
                        null
                    )
                }
            }

        }
        // position indexes dataList directly, which is the same list handed to the adapter, so the
        // two stay aligned only while the adapter's data is not replaced.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = dataList[position]
            // Each matching branch logs an event, notifies the delegate and dismisses; an id that
            // matches none of the four leaves the sheet open.
            if (item.id == ShareItem.facebookId()) {
                FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb")

                _delegate?.onPlatformSelected(Platform.instance().withPlatformName(PlatformName.Facebook))
                this.dismiss()
            } else if (item.id == ShareItem.lineId()) {
                FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb")

                _delegate?.onPlatformSelected(Platform.instance().withPlatformName(PlatformName.Line))
                this.dismiss()
            } else if (item.id == ShareItem.whatsAppId()) {
                FirebaseStatisticManager.onFirebaseEvent("click_room_share_fb")

                _delegate?.onPlatformSelected(Platform.instance().withPlatformName(PlatformName.WhatsApp))
                this.dismiss()
            } else if (item.id == ShareItem.friendId()) {
                FirebaseStatisticManager.onFirebaseEvent("click_room_share_fr")

                _delegate?.onShareToFriend()
                this.dismiss()
            }
        }
        _binding.shareListView.adapter = adapter
        _binding.cancelText.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Any exception from super.show() is printed and swallowed, so callers never see it and the
     * sheet simply does not appear.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
