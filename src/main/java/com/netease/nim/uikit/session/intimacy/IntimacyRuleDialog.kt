/*
 * Shows a popup about intimacy between the logged-in user and a target. It draws both avatars with
 * a pink border, the level badge, and the experience still needed for the next level. show sets
 * the popup's dark theme from the system night mode and opens the dialog. initView then fills the
 * views from the IntimacyInfo passed at construction.
 */
package com.netease.nim.uikit.session.intimacy

import android.content.Context
import android.content.res.Configuration
import android.text.Html
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogIntimacyRuleBinding
import com.pelridor.xchat_core.room.bean.IntimacyInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.AbstractPopupDialog
import unnamed.ServiceLocator
import unnamed.GlideImageLoader
import unnamed.PopupInfo
import unnamed.getColor
import unnamed.getString

class IntimacyRuleDialog(context: Context, private var currentIntimacy: IntimacyInfo) : AbstractPopupDialog(context) {

    /**
     * Bound to popupImplView on first use, so it is valid only once the popup's layout exists.
     */
    private val binding by lazy { DialogIntimacyRuleBinding.bind(popupImplView) }

    companion object {
        fun show(context: Context, intimacyInfo: IntimacyInfo) {
            val popupInfo = PopupInfo()
            // follow the system night mode
            popupInfo.isDarkTheme =
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val dialog = IntimacyRuleDialog(context, intimacyInfo)
            dialog.popupInfo = popupInfo
            dialog.show()
        }
    }

    public override fun getImplLayoutId(): Int = R.layout.dialog_intimacy_rule

    public override fun initView() {
        // A missing user core or missing cached login info passes a null avatar to the loader.
        GlideImageLoader.loadImageWithBorder(
            binding.ivIntimacyMyAvatar,
            ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo?.avatar,
            getColor(R.color.color_FFB8F8),
            4f
        )
        GlideImageLoader.loadImageWithBorder(
            binding.ivIntimacyTargetAvatar, currentIntimacy.targetAvatar,
            getColor(R.color.color_FFB8F8),
            4f
        )
        GlideImageLoader.loadImageWithCurrentDrawable(binding.ivIntimacyLevel, currentIntimacy.intimacyPic)

        // Shows the remaining experience: nextLevelExp 500 and currentExp 320 give "180".
        // Html.fromHtml renders any markup in the string resource.
        binding.tvNextIntimacyValue.text =
            Html.fromHtml(
                getString(
                    R.string.intimacy_next_level_value,
                    (currentIntimacy.nextLevelExp - currentIntimacy.currentExp).toString()
                )
            )
    }
}
