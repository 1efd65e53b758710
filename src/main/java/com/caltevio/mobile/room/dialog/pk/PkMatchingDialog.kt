/*
 * Shows the avatars of the members on mic positions -1 and 1 in a bottom panel with no dimming
 * while a PK match runs. It closes when either avatar cannot be shown, when the user cancels or
 * taps outside, or when certain chat room events arrive. onCreateView subscribes to the chat room
 * event stream before the view is built. onDestroyView disposes that subscription and drops the
 * controller, so events stop reaching the dialog once its view is gone.
 */
package com.caltevio.mobile.room.dialog.pk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import io.reactivex.internal.subscribers.LambdaSubscriber
import unnamed.GlideImageLoader
import unnamed.VideoRoomErrorCallback

class PkMatchingDialog : BaseCustomDialogFragment() {
    var inviterAvatar: ImageView? = null
    var inviteeAvatar: ImageView? = null

    var controller: VideoRoomErrorCallback? = null
    var cancelButton: DrawableTextView? = null
    var eventSubscriber: LambdaSubscriber<*>? = null

    override fun bindViews(view: View?) {
        cancelButton = view?.findViewById(R.id.dt_cancel)
        inviterAvatar = view?.findViewById(R.id.iv_avatar_inviter)
        inviteeAvatar = view?.findViewById(R.id.iv_avatar_invitee)
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_pk_matching

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupListeners() {
        cancelButton?.setOnClickListener({ dismiss() })
    }

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun initiate() {
        // Dismiss when a mic slot is empty or its avatar can't be loaded
        val inviterInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1)
            ?.takeIf { it.mChatRoomMember != null }
        // A slot counts only if its mChatRoomMember is set; a null result from
        // loadImageWithDefaults is treated as the load not starting.
        if (inviterInfo != null) {
            if (GlideImageLoader.loadImageWithDefaults(
                    inviterAvatar,
                    inviterInfo.mChatRoomMember.avatar,
                    true
                ) == null
            ) {
                this.dismiss()
            }
        } else {
            this.dismiss()
        }

        // The invitee check runs whether or not the inviter check has already dismissed; it
        // returns early only when position 1 has a member and its image load returns non-null.
        val inviteeInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1)
            ?.takeIf { it.mChatRoomMember != null }
        if (inviteeInfo != null &&
            GlideImageLoader.loadImageWithDefaults(
                inviteeAvatar,
                inviteeInfo.mChatRoomMember.avatar,
                true
            ) != null
        ) {
            return
        }
        this.dismiss()
    }

    override fun setupWindow(window: Window) {
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subscription is made before the base class builds the view, and its result is cast
        // to LambdaSubscriber so onDestroyView can check isDisposed and dispose it.
        eventSubscriber = IMNetEaseManager.get()
            .chatRoomEventObservable
            .subscribe { event ->
                // Events 6, 41 and 1 end the matching, and the dialog closes.
                if (event != null && (event.event == 6 || event.event == 41 || event.event == 1)) {
                    dismiss()
                }
            } as LambdaSubscriber<*>
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        controller = null
        // Disposing only when not already disposed, then clearing the field, leaves no event
        // callback able to call dismiss on a torn-down dialog.
        eventSubscriber?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        eventSubscriber = null
        super.onDestroyView()
    }
}
