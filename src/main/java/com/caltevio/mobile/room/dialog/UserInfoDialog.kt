package com.caltevio.mobile.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.room.presenter.base.RoomPresenter
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.erban.databinding.DialogUserInfoBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ChatInputListener
import unnamed.CoreEvent
import unnamed.FragmentViewBindingDelegate
import unnamed.GlideImageLoader
import unnamed.SendMessageClickListener
import unnamed.UserInfoDialogClickListener
import unnamed.UserProfileView

/**
 * The card of a room member (arguments: USER_ID): avatar, nick, id, gender, country, levels and
 * signature; @ puts the member into the room's chat input (presenterTask), the avatar opens his
 * profile and the CP avatar the partner's, the gift opens the room's gift panel on him, the call
 * calls him and the operate button opens his member menu. The avatar sits at 65% of the card's background once it is laid out.
 */
@CreatePresenter(MinePresenter::class)
class UserInfoDialog : BaseMvpStatusDialogFragment<UserProfileView, MinePresenter>(), UserProfileView {

    val binding by FragmentViewBindingDelegate(DialogUserInfoBinding::class.java, this)

    @JvmField
    var userId = 0L

    @JvmField
    var userInfo: UserInfo? = null

    /** The room screen's chat input: @ hands the member to it. */
    @JvmField
    var presenterTask: ChatInputListener? = null

    @JvmField
    var layoutListener: View.OnLayoutChangeListener? = null

    override fun readArguments(bundle: Bundle) {
        userId = bundle.getLong("USER_ID", 0)
    }

    override fun getLayoutId(): Int = R.layout.dialog_user_info

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCancelableDialog(): Boolean = true

    override fun setDialogLayout(window: Window) {
        window.attributes.apply { dimAmount = 0.0f }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initView(view: View) {
        // nobody @-mentions or calls themselves
        val isMyself = mvpPresenter!!.isMyself(userId)
        binding.chatToImage.visibility = if (isMyself) View.GONE else View.VISIBLE
        binding.bottomLayout.visibility = if (isMyself) View.GONE else View.VISIBLE
        binding.operateImage.visibility = if (isMyself) View.GONE else View.VISIBLE
    }

    override fun onViewReady() {
        binding.chatToImage.setOnClickListener(SendMessageClickListener(this))
        binding.avatarCpImage.setOnClickListener(UserInfoDialogClickListener(this))
        binding.closeView.setOnClickListener { dismiss() }
        binding.avatarImage.setOnClickListener {
            UserInfoActivity.start(requireContext(), userId)
            dismiss()
        }
        // a gift to the member: the room's gift panel on him
        binding.giftImage.setOnClickListener {
            presenterTask?.roomFragment?.sendRoomMessage(userId, "userInfo", false)
            dismiss()
        }
        // a video call to the member, as the room's call guide starts one
        binding.videoCallLayout.setOnClickListener {
            userInfo?.let { VideoCallBusinessHandler.getInstance().startCallWithUser(it) }
            dismiss()
        }
        // the member menu: the owner's kick, mute, manager and blacklist, everyone's blacklist and report
        // (the room's blacklist is asked first, RoomPresenter.checkRoomBlackList)
        binding.operateImage.setOnClickListener {
            (presenterTask?.roomFragment?.mvpPresenter as? RoomPresenter<*>)?.checkRoomBlackList(userId)
            dismiss()
        }
    }

    override fun onInitData() {
        val info = mvpPresenter!!.requestUserInfo(userId)
        info?.let { bindUserInfo(it) }
        userInfo = info
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(info: UserInfo?) {
        if (info != null && info.uid == userId) {
            bindUserInfo(info)
            userInfo = info
        }
    }

    fun bindUserInfo(info: UserInfo) {
        binding.nickText.text = info.nick
        binding.messageText.text = info.userDesc
        binding.genderText.text = info.age.toString()
        binding.genderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (info.isGril) R.drawable.icon_female else R.drawable.icon_male, 0, 0, 0
        )
        binding.countryText.text = info.countryInfo?.getCountryNameStr(requireContext())
        GlideImageLoader.loadImageWithCurrentDrawable(binding.countryImage, info.countryInfo?.countryIcon)
        GlideImageLoader.loadImageWithCurrentDrawable(binding.charmLevelImage, info.charmLevelPic)
        GlideImageLoader.loadImageWithCurrentDrawable(binding.experLevelImage, info.experLevelPic)
        binding.charmLevelImage.visibility = if (info.charmLevelPic.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.experLevelImage.visibility = if (info.experLevelPic.isNullOrEmpty()) View.GONE else View.VISIBLE
        // the avatar is placed once the card's background has its height
        layoutListener?.let { binding.avatarBackground.removeOnLayoutChangeListener(it) }
        val listener = object : View.OnLayoutChangeListener {
            // Waits for the first layout with a real height, then places the avatar at 65% of it,
            // loads the image and removes itself; a dialog no longer added is left alone.
            override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                if (isDetached || isRemoving || !isAdded || view.context == null) return
                try {
                    val height = view.height
                    if (height > 0) {
                        setAvatarTopMargin((height * 0.65f).toInt())
                        GlideImageLoader.loadImageWithCurrentDrawable(binding.avatarImage, info.avatar)
                        view.removeOnLayoutChangeListener(this)
                        layoutListener = null
                    }
                } catch (e: Exception) {
                    view.removeOnLayoutChangeListener(this)
                    layoutListener = null
                }
            }
        }
        layoutListener = listener
        binding.avatarBackground.addOnLayoutChangeListener(listener)
    }

    fun setAvatarTopMargin(topMargin: Int) {
        (binding.avatarImage.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = topMargin
            binding.avatarImage.layoutParams = it
        }
    }

    override fun onDestroyView() {
        // the binding goes with the view's lifecycle, which is destroyed by now: the view itself still stands
        layoutListener?.let {
            view?.findViewById<View>(R.id.iv_avatar_background)?.removeOnLayoutChangeListener(it)
            layoutListener = null
        }
        presenterTask = null
        super.onDestroyView()
    }
}
