/*
 * Binds interaction records into rows. Each row shows the nickname, the interaction text, the
 * relative time and a gender icon, then loads the avatar and the optional picture.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.MomentRecordInfo
import unnamed.GlideImageLoader
import unnamed.StringFormatUtils
import unnamed.TimeUtils

class InteractiveAdapter(layoutResId: Int) :
    BaseQuickAdapter<MomentRecordInfo, BaseViewHolder>(layoutResId) {

    public override fun convert(helper: BaseViewHolder, item: MomentRecordInfo?) {
        item?.let {
            helper.setText(R.id.nickname_text_view, item!!.fromNick)
                .setText(R.id.tv_play_content, item!!.context)
                .setVisible(R.id.dynamic_pic, StringFormatUtils.isNotEmpty(item!!.pic))//是否显示图片
                .setText(
                    R.id.tv_time, TimeUtils.formatRelativeTime(mContext, item!!.createDate)
                )
                .setImageResource(
                    R.id.iv_gender,
                    if (item!!.gender == 2) R.mipmap.icon_mic_female else R.mipmap.icon_mic_male
                )
            GlideImageLoader.loadImageWithDefaults(
                helper.getView<ImageView>(R.id.iv_avatar),
                item!!.fromAvatar,
                true,
                0,
                4
            )
            GlideImageLoader.loadImageWithDefaults(
                helper.getView<ImageView>(R.id.dynamic_pic),
                item!!.pic,
                false,
                0,
                6
            )
        }
    }

}
