/*
 * Shows a bottom dialog, with no dimming behind it, for one chat room member passed in arguments:
 * the nickname, the avatar and whether that member's mic is muted. onInitData dismisses unless the
 * member is set and AvRoomDataManager finds that account in the room queue with both mic info and
 * chat member info. onViewReady attaches a MultiUserInfoClickListener to each of four views, each
 * with its own code from 0 to 3. The view references are nullable and looked up by id in initView,
 * so every use of them skips a view that is missing.
 */
package com.caltevio.mobile.room.avroom.dialog.multi

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.ImageLoadUtils
import unnamed.MultiUserInfoClickListener
import unnamed.UserProfileView

@CreatePresenter(MinePresenter::class)
class MultiUserInfoDialog : BaseMvpStatusDialogFragment<UserProfileView, MinePresenter>(),
    UserProfileView {

    var avatar: AppCompatImageView? = null
    var nick: AppCompatTextView? = null
    var microState: AppCompatTextView? = null
    var microStateIcon: AppCompatImageView? = null
    var hangUp: AppCompatImageView? = null
    var gift: AppCompatImageView? = null
    var member: IMChatRoomMember? = null

    override fun readArguments(arguments: Bundle) {
        // This is null when the key is absent, and onInitData then dismisses the dialog.
        this.member = arguments.getParcelable("CHAT_MEMBER_INFO")
        arguments.getInt("MEMBER_MICRO_POS", -2)
    }

    override fun initView(view: View) {
        avatar = view.findViewById(R.id.iv_avatar)
        nick = view.findViewById(R.id.tv_nick)
        microState = view.findViewById(R.id.tv_micro_state)
        microStateIcon = view.findViewById(R.id.iv_micro_state)
        hangUp = view.findViewById(R.id.iv_hangup)
        gift = view.findViewById(R.id.iv_gift)
    }

    override fun onInitData() {
        // A missing member closes the dialog before any view is filled.
        val m = member ?: kotlin.run {
            dismiss()
            return
        }

        nick?.text = m.nick
        ImageLoadUtils.loadImage(avatar, m.avatar, true, 0, 4)

        val queueMember = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(m.account)
        // A member who is not in the queue, or whose queue entry lacks mic info or chat member
        // info, closes the dialog after the nickname and avatar are set but before any mic state
        // is shown.
        if (queueMember == null || queueMember.mRoomMicInfo == null || queueMember.mChatRoomMember == null) {
            dismiss()
            return
        }
        val mRoomMicInfo = queueMember.mRoomMicInfo

        // A muted mic shows the sound-off icon with the no_forbid_mic text; an unmuted mic shows
        // the sound-on icon with the forbid_mic text.
        microStateIcon?.setImageResource(
            if (mRoomMicInfo.isMicMute) R.mipmap.icon_room_sound_off_tag else R.mipmap.icon_room_sound_on_tag
        )
        microState?.text =
            getString(if (mRoomMicInfo.isMicMute) R.string.no_forbid_mic else R.string.forbid_mic)

    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_multi_user_info

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {
        avatar?.setOnClickListener(MultiUserInfoClickListener(this, 0))
        microStateIcon?.setOnClickListener(MultiUserInfoClickListener(this, 1))
        hangUp?.setOnClickListener(MultiUserInfoClickListener(this, 2))
        gift?.setOnClickListener(MultiUserInfoClickListener(this, 3))
    }

    override fun isCancelableDialog(): Boolean = true

    override fun setDialogLayout(window: Window) {
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        window.attributes.dimAmount = 0.0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // The member reference is cleared before super so it is not held once the views are
        // destroyed.
        member = null
        super.onDestroyView()
    }
}
