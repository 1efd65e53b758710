/*
 * Shows the avatars of the logged-in user and the invited room at the bottom of the screen, with
 * no dimming, while a PK invite waits for an answer. The invited room comes from the arguments.
 * The user's avatar comes from the cached login info of the user service. fragmentHolder is set
 * from outside and points to an object whose fragment stores this dialog in pkInviteWaitDialog.
 * Dismissing the dialog clears that link from both sides.
 */
package com.caltevio.mobile.room.dialog.pk

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.makeramen.roundedimageview.RoundedImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.user.IUserCore
import unnamed.GlideImageLoader
import unnamed.ExitRoomClickListener
import unnamed.ServiceLocator

class PkInviteWaitDialog : BaseCustomDialogFragment() {
    var inviterAvatar: RoundedImageView? = null
    var inviteeAvatar: RoundedImageView? = null
    var fragmentHolder: ExitRoomClickListener? = null
    var invitedRoom: HomeRoom? = null

    override fun readArguments(arguments: Bundle?) {
        invitedRoom = arguments?.getSerializable("INVITE_USER") as? HomeRoom
    }

    override fun bindViews(view: View?) {
        inviterAvatar = view?.findViewById(R.id.iv_avatar_inviter)
        inviteeAvatar = view?.findViewById(R.id.iv_avatar_invitee)
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_pk_invite_wait

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = true

    /**
     * Each avatar is left unloaded when its source, the cached login user or the invited room, is
     * null.
     */
    override fun initiate() {
        (ServiceLocator.get(IUserCore::class.java) as IUserCore)
            .cacheLoginUserInfo?.let { user ->
                GlideImageLoader.loadImageWithDefaults(inviterAvatar, user.avatar)
            }
        invitedRoom?.let { room ->
            GlideImageLoader.loadImageWithDefaults(inviteeAvatar, room.avatar)
        }
    }

    override fun setupWindow(window: Window) {
        // A dimAmount of 0 leaves the room behind fully visible, and the layout is full width with
        // a height that wraps the content.
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        fragmentHolder = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the link from the holder's side: the stored wait dialog loses its own holder,
        // then the fragment forgets the dialog, so neither object still points at the other.
        fragmentHolder?.let { holder ->
            holder.fragment.pkInviteWaitDialog?.let { waitDialog ->
                waitDialog.fragmentHolder = null
                holder.fragment.pkInviteWaitDialog = null
            }
        }
        super.onDismiss(dialog)
    }
}
