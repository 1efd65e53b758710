/*
 * Implements the room function callback for a video room detail screen, using the borrowed
 * fragment for context, strings, the sticker view and the dialog manager. Among the callbacks,
 * only openRoomSettings does anything, opening a settings screen chosen by the user's room role.
 * Two helper methods toggle the sticker view and build a report confirmation dialog that calls the
 * report API once the user confirms.
 */
package unnamed

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.activity.RoomSettingsActivity
import com.caltevio.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomFunctionBean

/**
 * Handles room function actions for the video room detail screen.
 */
open class RoomFunctionClickHandler(
    val fragment: VideoRoomDetailFragment,
) : RoomFunctionCallback {

    /**
     * The numbered actions do nothing here; because the class is open, subclasses can override
     * them.
     */
    override fun onFunctionAction1(bean: RoomFunctionBean) {}
    override fun onFunctionAction2(bean: RoomFunctionBean) {}
    override fun onFunctionAction3(bean: RoomFunctionBean) {}
    override fun onFunctionAction4(bean: RoomFunctionBean) {}
    override fun onFunctionAction5(bean: RoomFunctionBean) {}
    override fun onFunctionAction6(bean: RoomFunctionBean) {}

    override fun openRoomSettings(bean: RoomFunctionBean) {
        // Room owners and admins get the full settings screen; everyone else gets the audience
        // version.
        if (!AvRoomDataManager.get().isRoomOwner && !AvRoomDataManager.get().isRoomAdmin) {
            val context = fragment.requireContext()
            context.startActivity(Intent(context, RoomSettingsByAudienceActivity::class.java))
        } else {
            val context = fragment.requireContext()
            context.startActivity(Intent(context, RoomSettingsActivity::class.java))
        }
    }

    override fun onFunctionAction7(bean: RoomFunctionBean) {}
    override fun onFunctionAction8(bean: RoomFunctionBean) {}
    override fun onFunctionAction9(bean: RoomFunctionBean) {}
    override fun onFunctionAction10(bean: RoomFunctionBean) {}

    fun updateStickerVisibility(visible: Boolean) {
        // Nothing happens if the fragment has no sticker view or the room is in auto-link mode.
        val stickerView = fragment.getStickerView() ?: return
        if (AvRoomDataManager.get().isAutoLink) return
        // The flag works inversely: true hides the view, and false shows it and reloads the
        // sticker list from the room data.
        stickerView.visibility = if (visible) View.GONE else View.VISIBLE
        if (!visible) {
            stickerView.setStickInfo(AvRoomDataManager.get().stickerList)
        }
    }

    fun showReportDialog(type: Int, uid: Long) {
        val context = fragment.context ?: return

        // Types 1 to 4 map to a report rule. Any other type gives an empty reason, but the dialog
        // still opens and the request still sends that type.
        val report = when (type) {
            1 -> fragment.getString(R.string.report_rule_political)
            2 -> fragment.getString(R.string.report_rule_vulgar)
            3 -> fragment.getString(R.string.report_rule_adv)
            4 -> fragment.getString(R.string.report_rule_attack)
            else -> ""
        }

        val content = fragment.getString(R.string.confirm_to_report)
        // The rule text is substituted into the confirmation template.
        val format = String.format(content, report)

        val ssb = SpannableStringBuilder(format)
        // The first "!" in the text is drawn as the report icon, sized 20 by 16 dp; with no "!" or
        // no drawable, the text stays plain.
        val index = format.indexOf("!")
        val drawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_report)
        if (drawableLeft != null && index >= 0) {
            drawableLeft.setBounds(
                0,
                0,
                ScreenMetricsUtil.dpToPx(context, 20f),
                ScreenMetricsUtil.dpToPx(context, 16f),
            )
            ssb.setSpan(
                DiamondImageSpan(drawableLeft, 2),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // The report request is sent only after the user confirms. Success toasts a fixed tip, and
        // failure toasts the message from the server.
        fragment.dialogManager.showConfirmDialog(ssb, true, ActionTask {
            // Confirmed: the user is reported with the chosen type, and the answer is toasted.
            RoomApiClient.reportUser(uid, type, object : HttpRequestCallBack<Any?>() {
                override fun onSuccess(message: String?, response: Any?) {
                    ToastUtils.showToast(0, context.getString(R.string.report_success_tip))
                }

                override fun onFailure(code: Int, msg: String?) {
                    ToastUtils.showToast(0, msg)
                }
            })
        })
    }
}
