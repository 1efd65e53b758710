/*
 * Binds each pet page of a pager from the state of the owning CpSpaceActivity: whether the space
 * is the user's own, the selected pet id, and the pet config held in its view model. A pet counts
 * as unlocked when the selected pet's grade reaches the page config's grade. Unlocked pages show
 * an SVGA body when a decrypted URL exists and a static image otherwise. Locked pages show the
 * unlock image. The bubble in the agv view is shown and hidden after five seconds, on full binds
 * of the current page and on "hi" payload updates.
 */
package com.caltevio.mobile.ui.me.user.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.widget.view.AutoGoneView
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.xchat_core.user.bean.CpPetConfig
import com.pelridor.xchat_core.user.bean.UserCpInfoMain
import unnamed.GlideImageLoader
import unnamed.SvgaLoader

class CpSpaceInitVpPetsAdapter(
    list: MutableList<Any>?,
    private val activity: CpSpaceActivity
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_cp_space_pet,
    list) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items must be CpPetConfig; the cast throws on null or on any other type.
        val cpPetConfig = item as CpPetConfig
        if (activity.isMySelf) {
            helper.setText(R.id.tv, R.string.cp_space_pet_chat_2)
        } else {
            // In another user's space the bubble text is formatted with the nick from myUserVO,
            // left blank when any link in that chain is null.
            val myUserVO = (activity.viewModel.petConfig.value as UserCpInfoMain?)?.myUserVO
            val nick = myUserVO?.userVO?.nick ?: ""
            helper.setText(R.id.tv, activity.getString(R.string.cp_space_pet_chat_1, nick))
        }
        // A missing config yields -1, so the pet counts as locked against any config grade of 0 or
        // more; a grade of 2 against a config grade of 3 is locked too.
        val petGrade = (activity.viewModel.petConfig.value as UserCpInfoMain?)?.getPetGrade(activity.selectedPetId) ?: -1
        val unlocked = petGrade >= cpPetConfig.grade
        // Only the page the pager currently shows gets its bubble, so pages bound off screen do
        // not show it.
        if (activity.binding.petsPager.currentItem == helper.adapterPosition && unlocked) {
            val autoGoneView = helper.getView<AutoGoneView>(R.id.agv)
            autoGoneView.animateShow()
            // restart the delayed auto-hide
            autoGoneView.removeCallbacks(autoGoneView.hideAction)
            autoGoneView.postDelayed(autoGoneView.hideAction, 5000L)
        }
        if (unlocked) {
            val decryptBodyUrl = cpPetConfig.getDecryptBodyUrl()
            if (decryptBodyUrl.isNullOrEmpty()) {
                helper.setVisible(R.id.iv, true)
                helper.setVisible(R.id.svga, false)
                GlideImageLoader.loadImageWithCurrentDrawable(
                    helper.getView(R.id.iv),
                    cpPetConfig.bodyStaticURL
                )
            } else {
                helper.setVisible(R.id.iv, false)
                helper.setVisible(R.id.svga, true)
            }
        } else {
            helper.setVisible(R.id.iv, true)
            helper.setVisible(R.id.svga, false)
            GlideImageLoader.loadImageWithCurrentDrawable(
                helper.getView(R.id.iv),
                cpPetConfig.bodyUnlockURL
            )
        }
        val svg = helper.getView<SVGAImageView>(R.id.svga)
        val decryptBodyUrl = cpPetConfig.getDecryptBodyUrl()
        // The SVGA view is loaded with null unless the pet is unlocked and has a decrypted URL, so
        // it does not keep an animation from an earlier bind.
        if (decryptBodyUrl.isNullOrEmpty() || ((activity.viewModel.petConfig.value as UserCpInfoMain?)?.getPetGrade(activity.selectedPetId) ?: -1) < cpPetConfig.grade) {
            SvgaLoader.load(svg, null)
        } else {
            SvgaLoader.load(svg, cpPetConfig.getDecryptBodyUrl())
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Any?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (item != null) {
            // A "hi" payload shows the bubble again and restarts its five-second hide for an
            // unlocked pet; other payloads do nothing here.
            payloads.map {
                when (it) {
                    "hi" -> {
                        val cpPetConfig = item as CpPetConfig
                        val unlocked = (activity.viewModel.petConfig.value as UserCpInfoMain?)?.getPetGrade(activity.selectedPetId) ?: -1 >= cpPetConfig.grade
                        if (unlocked) {
                            val autoGoneView = helper.getView<AutoGoneView>(R.id.agv)
                            autoGoneView.animateShow()
                            // restart the delayed auto-hide
                            autoGoneView.removeCallbacks(autoGoneView.hideAction)
                            autoGoneView.postDelayed(autoGoneView.hideAction, 5000L)
                        }
                    }
                }
            }
        }
    }
}
