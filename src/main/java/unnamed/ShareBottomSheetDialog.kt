/*
 * A bottom sheet of share targets in a four-column grid, with an optional title. onCreate builds
 * the list, sizes the window and binds the adapter. A tap maps the item id to a call on the weakly
 * held delegate, then closes the sheet. The close icon also dismisses it, and show swallows any
 * failure.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltevio.mobile.R
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.qualerix.androidx.international.share.Platform
import com.qualerix.androidx.international.share.PlatformName

class ShareBottomSheetDialog(context: Context, private val title: String?, private val domestic: Boolean) : BottomSheetDialog (context, R.style.ErbanBottomSheetDialog) {
    /** The host that shares; held weakly, so a collected host turns a tap into a plain dismiss. */
    var delegate: ShareCallback? by WeakReferenceDelegate()
    private lateinit var _binding: ShareBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside the sheet cancels it, like the close icon.
        setCanceledOnTouchOutside(true)
        _binding = ShareBottomSheetBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            _binding.tvTitle.text = title ?: ""
        }
        // The list order sets the grid positions: friends first, then the three platforms. A
        // domestic sheet holds only the friends entry.
        val data: MutableList<ShareItem> = ArrayList()
        data.add(
                ShareItem(
                        3,
                        context.resources.getString(R.string.friend),
                        R.mipmap.ic_share_to_my_friends)
        )
        if (!domestic) {
            data.add(ShareItem(0, "FaceBook", R.mipmap.ic_overseas_fb))
            data.add(ShareItem(1, "Line", R.mipmap.ic_overseas_line))
            data.add(ShareItem(2, "WhatsApp", R.mipmap.ic_overseas_whatsapp))
        }
        // Without a window, a new params object is filled, but the assignment below then has
        // nowhere to go.
        val params = window?.attributes ?: WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Four columns fit all four entries in one row.
        _binding.rvShare.layoutManager = GridLayoutManager(context, 4)
        val adapter = object : BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_dialog_share, data) {
            override fun convert(helper: BaseViewHolder, item: ShareItem) {
                helper.setText(R.id.tv_share_name, item.name)
                        .setImageResource(R.id.iv_share_icon, item.count)
            }
        }.also {
            // The position indexes the same list the adapter shows, so the id matches the tapped
            // cell.
            it.setOnItemClickListener { _, _, position ->
                val type = data[position].id
                // The delegate is held weakly; if it has been collected the tap only dismisses the
                // sheet. 3 is the in-app friends entry, 0 to 2 the outside platforms.
                when (type) {
                    3 -> delegate?.shareToContacts()
                    0 -> delegate?.shareToPlatform(Platform.getInstance().withPlatformName(PlatformName.Facebook))
                    1 -> delegate?.shareToPlatform(Platform.getInstance().withPlatformName(PlatformName.Line))
                    else -> delegate?.shareToPlatform(Platform.getInstance().withPlatformName(PlatformName.WhatsApp))
                }
                dismiss()
            }
        }
        _binding.rvShare.adapter = adapter
        _binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Any exception from showing is printed and dropped, so callers never see show throw.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
