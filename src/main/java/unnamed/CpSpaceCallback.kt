/*
 * Routes values pushed to a CpSpaceActivity into its screen, picking a branch by the integer kind
 * fixed at construction, so one class can serve as several separate observers. Kind 0 turns a
 * UiState event into loading-dialog, toast and finish calls. Kind 1 fills both partner panels, the
 * day counter and the medal from a UserCpInfoMain. Kind 2 sets the show-toggle icon, and kind 3
 * feeds reward URLs into the reward list adapter. Any other kind stores the value as the
 * activity's privilege list. Each branch casts its argument without checking, so a callback must
 * only receive the type its kind expects, or invoke throws ClassCastException.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_core.user.bean.CpConfig
import com.pelridor.xchat_core.user.bean.UserCpInfoMain

/**
 * Implementing the function type lets an instance be passed wherever a (Any?) -> Unit listener is
 * taken, with kind choosing how the value is read.
 */
class CpSpaceCallback(
    private val activity: CpSpaceActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val state = p as UiState
                when (state.stateEvent) {
                    StateEvent.ShowLoading -> activity.dialogManager.showLoading()
                    // The toast is shown before the dialog is dismissed here, while the finishing
                    // branch below dismisses first; both leave no dialog open.
                    StateEvent.DismissLoading -> {
                        activity.toast(state.toastStr)
                        activity.dismissDialog()
                    }

                    StateEvent.DismissLoadingWithFinish -> {
                        activity.dismissDialog()
                        activity.toast(state.toastStr)
                        activity.finish()
                    }

                    StateEvent.Toast -> activity.toast(state.toastStr)
                    StateEvent.Finish -> {
                        activity.dismissDialog()
                        activity.finish()
                    }

                    StateEvent.None -> {}
                }
            }

            1 -> {
                val info = p as UserCpInfoMain
                val tempShowPetId: Int = CpSpaceActivity.Companion.DEFAULT_PET_ID

                // A null cpId is stored as an empty string, so activity.cpId never receives null
                // from here.
                activity.cpId = info.cpId ?: ""
                val cpPetInfoVO = info.cpPetInfoVO

                // Only a non-empty petTypeChooseShow replaces selectedPetId, and a non-numeric
                // value falls back to 0. A null or empty field keeps the previous selection, which
                // is then selected again.
                if (!cpPetInfoVO?.petTypeChooseShow.isNullOrEmpty()) {
                    activity.selectedPetId = info.cpPetInfoVO?.petTypeChooseShow?.toIntOrNull() ?: 0
                }
                // 选中的桌宠
                activity.selectPet(activity.selectedPetId)
                val binding = activity.binding
                // 我的信息
                val myInfo = info.myUserVO
                myInfo?.let {
                    GlideImageLoader.loadImageWithDefaults(
                        binding.myAvatar,
                        it.userVO?.avatar,
                        true, 0, 4
                    )
                    // With an animation URL, the headwear plays from the decrypted URL. Otherwise
                    // the SVGA view is cleared with null, made visible, and shows the static
                    // picUrl image instead.
                    if (!it.cpHeadWearVO?.vggUrl.isNullOrEmpty()) {
                        SvgaUrlPlayer.loadSvga(
                            binding.mySvga,
                            it.cpHeadWearVO?.decryptVggUrl)
                    } else {
                        SvgaUrlPlayer.loadSvga(binding.mySvga, null)
                        CollectionUtils.show(binding.mySvga)
                        GlideImageLoader.loadImageWithCurrentDrawable(
                            binding.mySvga,
                            it.cpHeadWearVO?.picUrl
                        )
                    }
                    binding.myNick.text = it.userVO?.nick
                    // cpCardDisplay false picks the check icon and true picks the normal icon, the
                    // same mapping kind 2 uses.
                    if (!it.cpCardDisplay) {
                        binding.cpShowToggle.setImageResource(R.mipmap.icon_cp_space_show_check)
                    } else {
                        binding.cpShowToggle.setImageResource(R.mipmap.icon_cp_space_show_normal)
                    }
                }
                // CP的信息
                val partnerInfo = info.cpUserVO
                if (partnerInfo != null) {
                    GlideImageLoader.loadImageWithDefaults(
                        binding.partnerAvatar, partnerInfo.userVO?.avatar,
                        true, 0, 4
                    )

                    // The partner's headwear follows the same animation-or-static-picture choice
                    // as the user's own.
                    if (!partnerInfo.cpHeadWearVO?.vggUrl.isNullOrEmpty()) {
                        SvgaUrlPlayer.loadSvga(
                            binding.partnerSvga,
                            partnerInfo.cpHeadWearVO?.decryptVggUrl)
                    } else {
                        SvgaUrlPlayer.loadSvga(
                            binding.partnerSvga,
                            null)
                        CollectionUtils.show(binding.partnerSvga)
                        GlideImageLoader.loadImageWithCurrentDrawable(
                            binding.partnerSvga,
                            partnerInfo.cpHeadWearVO?.picUrl
                        )
                    }
                    binding.partnerNick.text = partnerInfo.userVO?.nick
                    CollectionUtils.hide(binding.bindTipView)
                    CollectionUtils.show(binding.cpTimeText)
                } else {
                    // With no partner, the bind tip appears only on the user's own space. The day
                    // counter is hidden, and a placeholder avatar and "???" nick fill the partner
                    // slot.
                    if (activity.isMySelf) {
                        CollectionUtils.show(binding.bindTipView)
                    } else {
                        CollectionUtils.hide(binding.bindTipView)
                    }
                    CollectionUtils.hide(binding.cpTimeText)
                    GlideImageLoader.loadResourceTarget(binding.partnerAvatar, R.mipmap.bg_user_info_couple_empty)
                    binding.partnerNick.text = "???"
                }

                val cpInfo = info.cpBaseVO
                if (cpInfo != null) {
                    // For example, cpTime 12 yields "12 " followed by the R.string.tian text.
                    binding.cpTimeText.text = cpInfo.cpTime.toString() + " " + activity.getString(R.string.tian)
                } else {
                    binding.cpTimeText.setText(R.string.cp_space_bind_first_tip)
                }
                val cpl = info.cpMedalInfoVO
                // A null medal shows the default heart drawable and returns, so the medal branches
                // below never see null.
                if (cpl == null) {
                    GlideImageLoader.loadResourceTarget(
                        binding.medalSvga,
                        R.mipmap.ic_user_info_couple_decoration_heart
                    )
                    return
                }
                // This test uses the decrypted URL itself. When it is empty, the SVGA is cleared
                // and cpl.url is drawn as a static image.
                if (!cpl.decryptVggUrl.isNullOrEmpty()) {
                    SvgaUrlPlayer.loadSvgaUrl(binding.medalSvga, cpl.decryptVggUrl)
                } else {
                    SvgaUrlPlayer.loadSvgaUrl(binding.medalSvga, null)
                    GlideImageLoader.loadImageWithCurrentDrawable(binding.medalSvga, cpl.url)
                }
            }

            2 -> {
                val show = p as Boolean
                val binding = activity.binding
                // show false selects the check icon, matching the cpCardDisplay mapping in kind 1.
                if (!show) {
                    binding.cpShowToggle.setImageResource(R.mipmap.icon_cp_space_show_check)
                } else {
                    binding.cpShowToggle.setImageResource(R.mipmap.icon_cp_space_show_normal)
                }
            }

            3 -> {
                val config = p as CpConfig
                val binding = activity.binding
                // The cast assumes rewardList already has a BaseQuickAdapter attached, and
                // setNewData replaces whatever rows it held.
                @Suppress("UNCHECKED_CAST")
                (binding.rewardList.adapter as BaseQuickAdapter<Any?, *>).setNewData(config.cpRewardURLList)
            }

            else -> activity.privilegeList = p as List<String>?
        }
    }
}
