package com.caltevio.mobile.ui.me.setting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.UserPrivacyItemInfo

/**
 * The choices of one privacy setting (who may chat with the user, who may call): each row shows its
 * name, and the row whose type is [selectedType] shows as chosen.
 */
class PrivacySettingAdapter : BaseQuickAdapter<UserPrivacyItemInfo, BaseViewHolder>(R.layout.item_privacy_setting) {

    var selectedType: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: UserPrivacyItemInfo) {
        helper.setText(R.id.tv_privacy_name, item.name)
        helper.getView<android.view.View>(R.id.iv).isSelected = item.type == selectedType
    }
}
