/*
 * Fills each row of a room sign-in user list from a SignUserBean: nickname, sign-in streak, user
 * id, avatar, level badge and VIP grade on the name view.
 */
package com.caltevio.mobile.room.audio.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.widget.VipNameView
import com.pelridor.xchat_core.user.bean.SignUserBean
import unnamed.CollectionUtils
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader

class RoomSignUserListAdapter(layoutResId: Int) : BaseQuickAdapter<SignUserBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SignUserBean?) {
        item ?: return
        // The three streak views (find_him_layout, tv_sign_tip, tv_sign_day) share the
        // continuousSign > 0 test, and tv_id uses erbanNo > 0. find_him_layout is also registered
        // so its taps reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.find_him_layout)
                .setText(R.id.tv_userName, item.getNick())
                .setGone(R.id.find_him_layout, item.getContinuousSign() > 0)
                .setGone(R.id.tv_sign_tip, item.getContinuousSign() > 0)
                .setGone(R.id.tv_sign_day, item.getContinuousSign() > 0)
                .setText(R.id.tv_sign_day, item.getContinuousSign().toString())
                .setText(R.id.tv_id, mContext.getString(R.string.me_user_id, item.erbanNo))
                .setGone(R.id.tv_id, item.erbanNo > 0L)
        // Runs after the chained setGone calls, so tv_sign_tip visibility follows the
        // streak check.
        CollectionUtils.setVisible(helper.getView(R.id.tv_sign_tip), item.getContinuousSign() > 0)
        GlideImageLoader.loadImageWithDefaults(helper.getView<AppCompatImageView>(R.id.imageView), item.avatar, true, 0, 4)
        HeadwearLoader.loadLevelPic(helper.getView<AppCompatImageView>(R.id.iv_level), item.getExperLevelPic())

        //显示VIP用户特效
        val nameView = helper.getView<VipNameView>(R.id.tv_userName)
        // tv_userName is the same view that got the nickname in the chain above, so it ends up
        // with both the text and the grade.
        nameView.setVip(item.getUserVipGrade())
    }
}
