/*
 * A callback whose meaning depends on mode. In mode 0 the argument is a message string, and a
 * non-empty one is shown as a centred toast. In any other mode the argument is a success flag:
 * true shows the invite-success toast, posts a close-rank event carrying the dialog and dismisses
 * it. Every path returns Unit.
 */
package unnamed

import android.view.Gravity
import android.widget.Toast

import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.audiopk.dialog.HousePkInviteFriendDialog
import com.pelridor.xchat_core.flow.FlowBus

import kotlin.Unit

class PkInviteResultCallback(
        val dialog: HousePkInviteFriendDialog,
        val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (mode) {
            0 -> {
                // A non-String argument throws ClassCastException. Null or empty text shows
                // nothing.
                val str = obj as String?
                if (!str.isNullOrEmpty()) {
                    // No toast appears if the dialog has no context.
                    dialog.context?.applicationContext?.let {
                        Toast.makeText(it, str, Toast.LENGTH_SHORT).apply {
                            setGravity(Gravity.CENTER, 0, 0)
                            show()
                        }
                    }
                }
                Unit
            }
            else -> {
                // Null and false both do nothing.
                if (obj as Boolean? == true) {
                    ToastUtils.showToast(0, dialog.getString(R.string.invite_success))
                    FlowBus.with<Any>("KEY_CLOSE_RANK_PAGE").send("KEY_CLOSE_RANK_PAGE", dialog)
                    dialog.dismiss()
                }
                Unit
            }
        }
    }

}
