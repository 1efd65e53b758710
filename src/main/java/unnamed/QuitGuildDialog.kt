/*
 * Shows a popup that asks the user to confirm leaving a guild, with the guild name, the guild id,
 * the president id followed by a clickable icon, and the text agreeing to pay liquidated damages.
 * initView fills the layout and collect wires the buttons; both reach the views through a binding
 * created on first access from popupImplView. For a guild that is not official, confirming calls
 * onConfirm only once the agreement icon is selected; otherwise a toast asks the user to agree
 * first. An official guild skips that check, and the confirm button is disabled when quitting it
 * is not allowed. The static helpers take the dialog instance so the click lambdas can reach its
 * private members.
 */
package unnamed

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.user.GuildInfo
import java.util.Locale

class QuitGuildDialog(
    activity: SettingActivity,
    val guildInfo: GuildInfo,
    private val onConfirm: () -> Any?,
) : BasePopupDialog(activity) {

    /**
     * Bound on first access, not at construction, so popupImplView is read only when initView or a
     * click handler first needs the binding.
     */
    private val bindingLazy = lazy { bindContentView() }
    private val binding: DialogQuitGuildBinding get() = bindingLazy.value

    override fun getImplLayoutId() = R.layout.dialog_quit_guild

    override fun initView() {

        binding.run {
            // 官方公会不显示同意支付赔偿，且默认同意支付违约金条款
            if (guildInfo.isOfficialGuild) {
                quitCheckIcon.visibility = View.GONE//同意支付
            }

            //公会名称
            guildNameText.text = String.format(Locale.US, context.getString(R.string.guild_name), guildInfo.name)
            //公会id
            guildIdText.text = String.format(Locale.US, context.getString(R.string.guild_id), guildInfo.gid)
            //会长id
            val presidentId = String.format(Locale.US, context.getString(R.string.guild_leader_id), guildInfo.presidentNo) + "  "
            // A trailing placeholder "0" gives the ImageSpan one character to replace; for
            // example, a 20-character prefix, including its two trailing spaces, gives a span from
            // 20 to 21.
            val ssb = SpannableStringBuilder("${presidentId}0")
            val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_quit_guild_copy)
            if (drawable != null) {
                //大小
                drawable.setBounds(0, 0, DensityUtils.dpToPx(12), DensityUtils.dpToPx(13))
                // ALIGN_CENTER exists only from API 29 (Q), so older versions fall back to
                // baseline alignment.
                val `is` =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan.ALIGN_CENTER
                    } else {
                        ImageSpan.ALIGN_BASELINE
                    }

                val span: ImageSpan =
                    ClickableImageSpan(drawable, this@QuitGuildDialog, `is`)
                ssb.setSpan(span, ssb.length - "0".length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Double-checked creation of a shared ClickableSpanMovement, so later calls reuse one
            // instance; the second read inside the lock stops two threads from each creating one.
            var movement = ClickableSpanMovement.instance
            if (movement == null) {
                synchronized(ClickableSpanMovement::class.java) {
                    movement = ClickableSpanMovement.instance
                    if (movement == null) {
                        movement = ClickableSpanMovement()
                        ClickableSpanMovement.instance = movement
                    }
                }
            }
            leaderIdText.movementMethod = movement
            leaderIdText.text = ssb

            if (guildInfo.isOfficialGuild) {
                quitAgreeText.text = ViewUtils.getString(R.string.quit_official_guild_desc)
            } else {
                // The formatted HTML is handed to HtmlUtils with the dialog's lifecycleScope, and
                // quitAgreeText is set only when the callback passes the Spanned result to
                // setDescription.
                HtmlUtils.fromHtml(
                    String.format(
                        Locale.US,
                        context.getString(R.string.agree_to_pay_liquidated),
                        guildInfo.quitGold.toString()
                    )
                    , this@QuitGuildDialog.lifecycleScope
                ) { spanned -> setDescription(this@QuitGuildDialog, spanned) }
            }

            //官方公会且不能申请退出时禁用确认
            if (guildInfo.isOfficialGuild&&!guildInfo.isCanApplyQuitOfficialGuild){
                // Besides being disabled, the button is drawn at half opacity so it looks
                // inactive.
                ensureButton.isEnabled = false
                ensureButton.alpha = 0.5f
            }
        }

    }

    /**
     * 事件点击回调
     */
    override fun collect() {
        ViewUtils.setOnClick(binding.cancelButton) { dismiss() }

        // Tapping the icon flips its selected state, which onConfirmClick reads as the user's
        // agreement.
        ViewUtils.setOnClick(binding.quitCheckIcon) { toggleAgreement(this) }

        ViewUtils.setOnClick(binding.cancelButton) { dismiss() }

        ViewUtils.setOnClick(binding.ensureButton) { onConfirmClick(this) }
    }

    private fun bindContentView(): DialogQuitGuildBinding {
        return DialogQuitGuildBinding.bind(this.popupImplView)
    }

    companion object {
        /**
         * 切换同意支付违约金的选中状态
         */
        @JvmStatic
        fun toggleAgreement(cg: QuitGuildDialog) {
            // The icon's isSelected flag is the only record of agreement; no separate field is
            // kept.
            if (cg.binding.quitCheckIcon.isSelected) {
                cg.binding.quitCheckIcon.isSelected = false
            } else {
                cg.binding.quitCheckIcon.isSelected = true
            }
        }

        /**
         * 退出公会二次确认按钮
         */
        @JvmStatic
        fun onConfirmClick(cg: QuitGuildDialog) {
            val isOfficialGuild = cg.guildInfo.isOfficialGuild

            val onConfirm = cg.onConfirm

            // 官方公会无需同意支付违约金
            if (isOfficialGuild) {
                onConfirm.invoke()
                // onConfirm runs before dismiss, and its return value is ignored.
                cg.dismiss()
            } else {
                // A guild that is not official needs the icon selected; for example, confirming
                // with it unselected shows the hint toast and leaves the dialog open.
                if (cg.binding.quitCheckIcon.isSelected) {
                    onConfirm.invoke()
                    cg.dismiss()
                } else {
                    val showHint = cg.context.getString(R.string.please_agree_to_pay_liquidated_damages_first)
                    ToastUtils.showToast(0, showHint)
                }
            }
        }

        @JvmStatic
        fun setDescription(cg: QuitGuildDialog, desc: Spanned) {
            cg.binding.quitAgreeText.text = desc
        }
    }
}
