package com.caltevio.mobile.room.avroom.fragment.video.call.multi.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.R
import unnamed.GlideImageLoader

/**
 * The caller's side of a multi-person video call while it rings: the called user's avatar and a
 * cancel button. Cancelling (the button or back) runs the cancel action; the guest role closes the
 * dialog once the server has answered.
 */
class GuestCallDialog : AppCompatDialogFragment() {

    private var cancelAction: (() -> Unit)? = null
    private var avatar: String? = null

    fun setOnCancel(action: (() -> Unit)?) {
        cancelAction = action
    }

    fun show(activity: FragmentActivity, avatar: String?) {
        this.avatar = avatar
        if (!isAdded) {
            show(activity.supportFragmentManager, TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_multi_call_guest, container, false)
        GlideImageLoader.loadImageWithDefaults(view.findViewById<ImageView>(R.id.iv_avatar), avatar, true)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { cancelAction?.invoke() }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    /** The role closes it from network answers, which may come after the activity saved its state. */
    override fun dismiss() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "GuestCallDialog"
    }
}
