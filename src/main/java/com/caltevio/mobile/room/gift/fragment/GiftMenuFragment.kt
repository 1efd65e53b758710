/*
 * Lists the room's gift menu entries and opens the pages that select, set up, explain and edit
 * them. The list comes from getGiftMenuConfig for the current room uid, and each reply replaces
 * the adapter's data through the state observer. The view model is scoped to this fragment, so
 * changes made on other pages only show once it fetches again.
 */
package com.caltevio.mobile.room.gift.fragment

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.FragmentGiftMenuBinding
import unnamed.AvRoomViewModel
import unnamed.GlideImageLoader
import unnamed.LifecycleUtil
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class GiftMenuFragment : BaseFragment() {

    private val binding by ViewBindingDelegate(FragmentGiftMenuBinding::class.java)

    val viewModel by lazy {
        ViewModelProvider(this)[AvRoomViewModel::class.java]
    }

    var adapter: GiftMenuAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_gift_menu
    }

    override fun onFindViews() {
        adapter = GiftMenuAdapter(R.layout.item_gift_menu_operate_gift)
        binding.rvGiftMenu.adapter = adapter
        adapter?.setEmptyView(LayoutInflater.from(context).inflate(R.layout.gift_menu_empty_view, binding.rvGiftMenu, false))
        adapter?.setOnItemChildClickListener { quickAdapter, v, position ->
            val item = quickAdapter.getItem(position) as? ItemInteractionGiftBean ?: return@setOnItemChildClickListener
            when (v.id) {
                R.id.tv_edit -> {
                    // The edit page receives "0" for entries with a gift id and "1" for the rest,
                    // along with the entry.
                    val canReedit = if (item.gift?.giftId != null) "0" else "1"
                    context?.let {
                        GiftMenuEditDetailActivity.instance(it, canReedit, item)
                    }
                }
                R.id.tv_delete -> {
                    // Entries with a gift id are never deleted from here; the others go to
                    // delCustomMenu by recordId, and a successful result reloads the list through
                    // eventSignal.
                    if (item.gift?.giftId != null) return@setOnItemChildClickListener
                    viewModel.delCustomMenu(item.recordId)
                }
                else -> {
                    // other child views have no action
                }
            }
        }
        ViewUtils.click(binding.ivBack) { activity?.finish() }
        ViewUtils.click(binding.btnEdit) { context?.let { GiftMenuSelectActivity.instance(it) } }
        ViewUtils.click(binding.btnSetting) { context?.let { GiftMenuSettingActivity.instance(it) } }
        ViewUtils.click(binding.btnExplain) { context?.let { GiftMenuExplainActivity.instance(it) } }
        viewModel.state.observe(this) {
            // A value that is not a list becomes null here and is handed to setNewData as such.
            @Suppress("UNCHECKED_CAST")
            adapter?.setNewData(it as? List<ItemInteractionGiftBean>)
        }
        viewModel.errorLive.observe(this) {
            // Any error requests the menu again for the current room.
            viewModel.getGiftMenuConfig(AvRoomDataManager.get().roomUid.toString())
        }
        viewModel.eventSignal.observe(this) {
            // Only a success flag in the outcome's second slot triggers a reload; failures leave
            // the list as it is.
            if ((it as? Triple<*, *, *>)?.second == true) {
                viewModel.getGiftMenuConfig(AvRoomDataManager.get().roomUid.toString())
            }
        }
    }

    /** The menu as the server has it each time the page shows, with what its other pages changed. */
    override fun onResume() {
        super.onResume()
        viewModel.getGiftMenuConfig(AvRoomDataManager.get().roomUid.toString())
    }

    /**
     * Binds a menu row: the entry's name rendered from HTML, its gift image, and the edit and
     * delete child views wired to the fragment's child-click listener.
     */
    class GiftMenuAdapter(layoutResId: Int) : BaseQuickAdapter<ItemInteractionGiftBean, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: ItemInteractionGiftBean?) {
            val name = item?.name ?: ""
            // The name is parsed as HTML in the screen's scope and the text is set asynchronously
            // through the callback.
            helper.itemView.setTag(R.id.tvGiftName, item)
            HtmlUtils.fromHtml(name, LifecycleUtil.scopeOf(mContext)) { text ->
                if (helper.itemView.getTag(R.id.tvGiftName) === item) {
                    // The row is tagged with its item first, so a result arriving after the holder
                    // was rebound to another entry is dropped.
                    helper.setText(R.id.tvGiftName, text)
                }
            }
            val ivGift = helper.getView<ImageView>(R.id.ivGift)
            val giftUrl = item?.gift?.giftUrl
            GlideImageLoader.loadImageWithCurrentDrawable(ivGift, giftUrl)
            // Registering these ids is what routes their taps to setOnItemChildClickListener in
            // the fragment.
            helper.addOnClickListener(R.id.tv_edit)
            helper.addOnClickListener(R.id.tv_delete)
        }
    }
}
