/*
 * Shows a bottom-anchored, full-width share sheet and routes each button to the host activity.
 * Three buttons share through a Platform chosen by name, one copies, and cancel only closes.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity
import com.qualerix.androidx.international.share.Platform
import com.qualerix.androidx.international.share.PlatformName

/**
 * The invitation's share sheet: Facebook, LINE and WhatsApp share the host's invitation link
 * through its shareInvitation, copy puts the link on the clipboard; every choice closes the sheet.
 */
class InvitationShareDialog(context: Context) : Dialog(context) {
    /**
     * Set by the caller before the sheet is used. While it is null, every button still closes the
     * sheet, but nothing is shared or copied.
     */
    var host: UserInvitationActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invite_share)
        // Window settings come after setContentView. The transparent background means only the
        // layout's own drawing shows.
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        findViewById<View>(R.id.tv_facebook).setOnClickListener { share(PlatformName.Facebook) }
        findViewById<View>(R.id.tv_line).setOnClickListener { share(PlatformName.Line) }
        findViewById<View>(R.id.tv_whatsapp).setOnClickListener { share(PlatformName.WhatsApp) }
        findViewById<View>(R.id.tv_share_copy).setOnClickListener {
            host?.copyInvitationContent()
            dismiss()
        }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    /**
     * Common path of the three share buttons: the named platform comes from Platform's shared
     * instance and goes to the host, then the sheet closes.
     */
    private fun share(name: PlatformName) {
        host?.shareInvitation(Platform.getInstance().withPlatformName(name))
        dismiss()
    }
}
