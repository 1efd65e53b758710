/*
 * Shows the logged-in user's avatar and a connect countdown in a bottom panel before a PK
 * connection, and closes at once when no cached user info exists. countdownArg is set from outside
 * before the dialog shows and gives the start value; anything that is not a positive whole number
 * falls back to 60. On dismiss, if the countdown was set up and seconds remain, the remaining
 * count goes to setupPkConnectWaitView on the controller's fragment binding.
 */
package com.caltevio.mobile.room.dialog.pk

import android.content.DialogInterface
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.user.IUserCore
import unnamed.GlideImageLoader
import unnamed.ServiceLocator
import unnamed.VideoRoomErrorCallback
import java.util.Locale

class PkPrepareConnectDialog : BaseCustomDialogFragment() {
    var countdownText: TextView? = null
    var inviterAvatar: ImageView? = null
    var cancelButton: DrawableTextView? = null

    var controller: VideoRoomErrorCallback? = null
    var countdownSeconds: Int = 0
    var countdownArg: String? = null
    var connectStarted: Boolean = false

    var countdownHandler: Handler? = null

    override fun bindViews(view: View?) {
        countdownText = view?.findViewById(R.id.tv_countdown)
        cancelButton = view?.findViewById(R.id.dt_cancel)
        inviterAvatar = view?.findViewById(R.id.iv_avatar_inviter)
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_pk_prepare_connect

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupListeners() {
        cancelButton?.setOnClickListener({ dismiss() })
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun initiate() {
        val seconds = countdownArg
        (ServiceLocator.get(IUserCore::class.java) as IUserCore?)
            ?.cacheLoginUserInfo?.let { user ->
                GlideImageLoader.loadImageWithDefaults(
                    inviterAvatar,
                    user.avatar,
                    true
                )
                countdownSeconds = 60
                // Worked examples: "45" gives 45, while "-5" fails isDigitsOnly, and "0",
                // "99999999999" (too large for Int, so toIntOrNull is null) or a null argument all
                // keep 60.
                seconds?.let { arg ->
                    if (TextUtils.isDigitsOnly(arg) && (arg.toIntOrNull() ?: 0) > 0) {
                        countdownSeconds = arg.toInt()
                    }
                }
                // connectStarted is set only once the user info was found and the count chosen;
                // onDismiss checks it before handing the seconds on.
                connectStarted = true
                countdownHandler?.sendEmptyMessageDelayed(0, 1000L)
                countdownText?.text = Html.fromHtml(
                    String.format(
                        Locale.US,
                        getString(R.string.pk_connect_countdown),
                        countdownSeconds
                    )
                )
            } ?: run { this.dismiss() }
    }

    override fun setupWindow(window: Window) {
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Pending ticks are removed before the handler and controller are dropped.
        countdownHandler?.removeCallbacksAndMessages(null)
        controller = null
        countdownHandler = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Needs a controller, a started countdown and more than zero seconds; a dialog that closed
        // because no user was found passes nothing on.
        controller?.takeIf { connectStarted && countdownSeconds > 0 }?.let { holder ->
            holder.fragment.binding.pkConnectWait.setupPkConnectWaitView(countdownSeconds)
        }
        super.onDismiss(dialog)
    }
}
