/*
 * Shows a list of games as a four-column grid and keeps one of them marked as selected. setData
 * hides the view when given nothing; otherwise it builds the grid, adapter and spacing on its
 * first call and hands the list to the adapter. The same list objects are kept, so a tap can move
 * the selected flag, and each row's check mark is drawn from that flag.
 */
package com.caltevio.mobile.room.avroom.widget.game

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.GameListInfo

import unnamed.DensityUtils
import unnamed.GlideImageLoader

class GameListView : RecyclerView {
    private var layoutManager: GridLayoutManager? = null
    private var adapter: GameListAdapter? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var data: List<GameListInfo>? = null

    fun setData(list: List<GameListInfo>?) {
        if (list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // The layout manager doubles as a first-call marker, so the grid, adapter and decoration
        // are set up only once; later calls only swap the data.
        if (layoutManager == null) {
            layoutManager = GridLayoutManager(context, 4)
            adapter = GameListAdapter(R.layout.item_game_list)
            setLayoutManager(layoutManager)
            addItemDecoration(
                SpacingDecoration(
                    DensityUtils.dp(12),
                    DensityUtils.dp(18),
                    false
                )
            )
            setHasFixedSize(true)
            setAdapter(adapter)
        }
        list.first().isSelected = true
        data = list
        adapter?.setNewData(list)
    }

    /**
     * The adapter exists only after setData has received a non-empty list, so a listener set
     * before then is not registered.
     */
    fun setOnItemClickListener(l: (position: Int) -> Unit) {
        adapter?.setOnItemClickListener { _, _, position ->
            // The tapped game becomes the selected one, then the caller hears its position.
            data?.forEachIndexed { index, info -> info.isSelected = index == position }
            adapter?.notifyDataSetChanged()
            l(position)
        }
    }

    fun setVisible(visible: Boolean) {
        if (visible) {
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    class GameListAdapter(layoutResId: Int) : BaseQuickAdapter<GameListInfo, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: GameListInfo) {
            GlideImageLoader.loadImageWithCurrentDrawable(helper.getView<ImageView>(R.id.iv_img), item.icon)
            helper.setVisible(R.id.iv_selected, item.isSelected)
        }

    }
}
