/*
 * Shows a centered, full-width notice that a PK invite was rejected, naming the room passed as the
 * "INVITE_USER" argument, with an OK button that dismisses it. The base dialog calls the steps in
 * turn: readArguments fills homeRoom, bindViews looks up the views, and setupListeners and
 * initiate then use them.
 */
package com.caltevio.mobile.room.dialog.pk

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.home.HomeRoom
import java.util.Locale

class PkInviteRejectDialog : BaseCustomDialogFragment() {
    var homeRoom: HomeRoom? = null
    var contentText: AppCompatTextView? = null
    var okButton: DrawableTextView? = null

    override fun readArguments(arguments: Bundle?) {
        homeRoom = arguments?.getSerializable("INVITE_USER") as? HomeRoom
    }

    override fun bindViews(view: View?) {
        contentText = view?.findViewById(R.id.tv_content)
        okButton = view?.findViewById(R.id.tv_ok)
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_invited_reject

    override fun getGravity(): Int = Gravity.CENTER

    override fun setupListeners() {
        okButton?.setOnClickListener { dismiss() }
    }

    override fun initiate() {
        // Without a room nickname, the app name fills the placeholder, so the tip always has a
        // name to show.
        val name = homeRoom?.nick ?: getString(R.string.caltevio_app_name)
        // The formatted tip is parsed as HTML, so any markup in the string resource shows as
        // styling.
        contentText?.text = Html.fromHtml(
            String.format(Locale.US, getString(R.string.pk_invite_reject_tip), name)
        )
    }

    override fun setupWindow(window: Window) {
        // Full width, height sized to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
