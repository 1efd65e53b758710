/*
 * Adapter for a single-choice list whose rows show a pair's first string and a check that is on
 * only for the row at selectPosition.
 */
package com.netease.nim.uikit.common.adapter

import android.util.Pair
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.R

class CustomAlertAdapter : BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(R.layout.nim_custom_dialog_list_item) {

	private var selectPosition = -1

	override fun convert(helper: BaseViewHolder, item: Pair<String, Int>?) {
		item ?: return
		helper.setText(R.id.custom_dialog_text_view, item.first)
		helper.setChecked(R.id.rb_dialog_check, selectPosition == helper.adapterPosition)
	}

	/**
	 * Ignores positions at or past the data size; otherwise it rebinds both the old and the new
	 * row so the check moves.
	 */
	fun updateSelect(newPos: Int) {
		if (data.size <= newPos) {
			return
		}
		val oldPos = selectPosition
		selectPosition = newPos
		notifyItemChanged(oldPos)
		notifyItemChanged(selectPosition)
	}
}
