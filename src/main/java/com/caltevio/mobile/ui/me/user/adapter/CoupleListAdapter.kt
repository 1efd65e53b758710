/*
 * Binds entries that each show an owner avatar and a partner avatar with headwear overlays, a
 * medal, a day count and switch or show buttons. Headwear and medals play an animated SVGA when
 * the decrypted vgg URL is non-empty. Otherwise the player is reset and a static picture is
 * loaded. currentCpId marks one entry as current: its row shows bt_show instead of bt_switch.
 * Every holder bound is remembered in holders and made non-recyclable, so its views stay tied to
 * the row they were first bound for.
 */
package com.caltevio.mobile.ui.me.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.user.bean.UserCpInfoMain
import unnamed.CollectionUtils
import unnamed.GlideImageLoader
import unnamed.SvgaUrlPlayer
import unnamed.ViewUtils

class CoupleListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_couple_list_item) {
    /**
     * Each holder bound at least once, with no duplicates. This class never removes entries.
     */
    val holders = ArrayList<BaseViewHolder>()
    /**
     * Compared with each entry's cpId during binding. A change reaches a row only when that row is
     * rebound.
     */
    var currentCpId: String = ""

    override fun convert(holder: BaseViewHolder, item: Any) {
        val userCpInfoMain = item as UserCpInfoMain?
        if (!holders.contains(holder)) {
            holders.add(holder)
        }
        // A non-recyclable holder is not reused for another item, so its overlays and running
        // animations stay with this row.
        holder.setIsRecyclable(false)
        // A null item gets no click listeners and no bindings.
        if (userCpInfoMain != null) {
            // Clicks on these four views go to the adapter's child-click listener; bt_show is not
            // among them.
            holder.addOnClickListener(
                R.id.bt_remove,
                R.id.bt_switch,
                R.id.iv_owner_avatar,
                R.id.iv_couple_avatar
            )

            val myUserVO = userCpInfoMain.myUserVO
            if (myUserVO != null) {
                val ivAvatar = holder.getView<ImageView>(R.id.iv_owner_avatar)
                GlideImageLoader.loadImageWithFade(ivAvatar, myUserVO.userVO?.avatar)

                val cpHeadWearVO = myUserVO.cpHeadWearVO
                if (cpHeadWearVO != null) {
                    // The SVGA path runs only for a non-null, non-empty decrypted URL. Otherwise
                    // the run block resets the player with null, makes the overlay visible and
                    // loads picUrl as a static image.
                    cpHeadWearVO.getDecryptVggUrl()?.takeIf { it.isNotEmpty() }?.let {
                        SvgaUrlPlayer.loadSvga(
                            holder.getView(R.id.iv_owner_avatar_wear),
                            cpHeadWearVO.getDecryptVggUrl()
                        )
                    } ?: run {
                        SvgaUrlPlayer.loadSvga(holder.getView(R.id.iv_owner_avatar_wear), null)
                        CollectionUtils.show(holder.getView(R.id.iv_owner_avatar_wear))
                        GlideImageLoader.loadImageWithCurrentDrawable(
                            holder.getView(R.id.iv_owner_avatar_wear),
                            cpHeadWearVO.picUrl
                        )
                    } ?: SvgaUrlPlayer.loadSvga(holder.getView(R.id.iv_owner_avatar_wear), null)
                } else {
                    // An owner without headwear gets the overlay reset with a null URL.
                    SvgaUrlPlayer.loadSvga(holder.getView(R.id.iv_owner_avatar_wear), null)
                }
            }
            val cpUserVO = userCpInfoMain.cpUserVO
            if (cpUserVO != null) {
                val ivAvatar = holder.getView<ImageView>(R.id.iv_couple_avatar)
                GlideImageLoader.loadImageWithFade(ivAvatar, cpUserVO.userVO?.avatar)

                val cpHeadWearVO = cpUserVO.cpHeadWearVO
                if (cpHeadWearVO != null) {
                    // The partner side follows the same animated-or-static choice, using the
                    // couple view ids.
                    cpHeadWearVO.getDecryptVggUrl()?.takeIf { it.isNotEmpty() }?.let {
                        SvgaUrlPlayer.loadSvga(
                            holder.getView(R.id.iv_couple_avatar_wear),
                            cpHeadWearVO.getDecryptVggUrl()
                        )
                    } ?: run {
                        SvgaUrlPlayer.loadSvga(holder.getView(R.id.iv_couple_avatar_wear), null)
                        CollectionUtils.show(holder.getView(R.id.iv_couple_avatar_wear))
                        GlideImageLoader.loadImageWithCurrentDrawable(
                            holder.getView(R.id.iv_couple_avatar_wear),
                            cpHeadWearVO.picUrl
                        )
                    } ?: SvgaUrlPlayer.loadSvga(holder.getView(R.id.iv_couple_avatar_wear), null)
                } else {
                    SvgaUrlPlayer.loadSvga(holder.getView(R.id.iv_couple_avatar_wear), null)
                }
            }

            // The row of the current entry hides bt_switch and shows bt_show; every other row does
            // the opposite.
            val canSwitch = currentCpId != userCpInfoMain.cpId
            ViewUtils.setVisible(holder.getView<View>(R.id.bt_switch), canSwitch)
            ViewUtils.setVisible(holder.getView<View>(R.id.bt_show), !canSwitch)

            val ivMedal = holder.getView<SVGAImageView>(R.id.iv_medal)
            val cpMedalInfoVO = userCpInfoMain.cpMedalInfoVO
            if (cpMedalInfoVO != null) {
                (cpMedalInfoVO.getDecryptVggUrl()?.takeIf { it.isNotEmpty() }?.let {
                    SvgaUrlPlayer.loadSvgaMedal(
                        ivMedal,
                        cpMedalInfoVO.getDecryptVggUrl()
                    )
                } ?: run {
                    SvgaUrlPlayer.loadSvgaMedal(ivMedal, null)
                    ivMedal.visibility = View.VISIBLE
                    GlideImageLoader.loadImageWithCurrentDrawable(ivMedal, cpMedalInfoVO.url)
                })?.let {
                    Unit
                } ?: run {
                    GlideImageLoader.loadResourceTarget(
                        ivMedal,
                        R.mipmap.ic_user_info_couple_decoration_heart
                    )
                }
            } else {
                // Entries without medal info show the bundled heart image.
                GlideImageLoader.loadResourceTarget(
                    ivMedal,
                    R.mipmap.ic_user_info_couple_decoration_heart
                )
            }

            holder.getView<TextView>(R.id.tv_days).apply {
                // With base info, the text is cpTime, a space, then the R.string.tian text; a
                // cpTime of 12 gives "12 " followed by that string. Without base info, the
                // first-bind tip is shown.
                userCpInfoMain.cpBaseVO?.let {
                    text = "${it.cpTime} ${mContext.getString(R.string.tian)}"
                } ?: run {
                    setText(R.string.cp_space_bind_first_tip)
                }
            }
        }
    }
}
