/*
 * Binds a language picker that mixes title rows (type 1001) with language rows (type 1002); rows
 * of other types are left unbound. A language row shows its name, adds the language value in
 * parentheses when both are non-empty, and shows a check mark when isSelect is set.
 */
package com.caltevio.mobile.ui.me.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.LanguageInfo

class SecondLanguageSelectAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Every item, titles included, must be a LanguageInfo or this cast throws.
        val languageInfo = item as LanguageInfo
        when (item.itemType) {
            1001 -> {
                holder.setText(R.id.tv_title, languageInfo.title)
            }

            1002 -> {
                // Name "A" with language "b" gives "A(b)". If either is null or empty, only name
                // is shown.
                val text = if (languageInfo.name.isNullOrEmpty() || languageInfo.language.isNullOrEmpty()) {
                    languageInfo.name
                } else {
                    String.format("%s(%s)", languageInfo.name, languageInfo.language)
                }
                holder.setText(R.id.tv_language, text)
                // setVisible switches between VISIBLE and INVISIBLE, so the row layout keeps the
                // same width whether selected or not.
                holder.setVisible(R.id.iv_select, languageInfo.isSelect)
            }
        }
    }
}
