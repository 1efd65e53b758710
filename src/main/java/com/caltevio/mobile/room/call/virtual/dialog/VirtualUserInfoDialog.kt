/*
 * Shows a bottom-anchored, undimmed, cancelable profile sheet for the user whose id arrives in the
 * arguments under "USER_ID". Data reaches bindUserInfo by two paths: first from whatever
 * MinePresenter.requestUserInfo returns in onInitData, then again whenever an IUserClient core
 * event delivers a UserInfo whose uid matches. bindUserInfo fills the name colour, frame and
 * background, avatar headwear, gift progress, level icons, pretty id, country and the couple
 * decorations. Frame placement waits for a layout pass through a listener kept in
 * layoutChangeListener, which onDestroyView detaches along with the host callback. The report and
 * block buttons hand the chosen action and uid to that callback and then dismiss.
 */
package com.caltevio.mobile.room.call.virtual.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.databinding.DialogVirtualUserInfoBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.CpMedalInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.AuthParams
import unnamed.CoreEvent
import unnamed.CryptoUtils
import unnamed.DensityUtils
import unnamed.FragmentViewBindingDelegate
import unnamed.GlideImageLoader
import unnamed.HeadwearLoader
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.SvgaUrlPlayer
import unnamed.UserProfileView
import unnamed.color
import unnamed.gone
import unnamed.hideView
import unnamed.isStringNullOrEmpty
import unnamed.keep
import unnamed.showView
import unnamed.visibleIf

@CreatePresenter(MinePresenter::class)
class VirtualUserInfoDialog : BaseMvpStatusDialogFragment<UserProfileView, MinePresenter>(), UserProfileView {

    private val _binding by FragmentViewBindingDelegate(DialogVirtualUserInfoBinding::class.java, this)

    /**
     * Zero until readArguments runs; a bundle without "USER_ID" leaves it 0, so onRequestUserInfo
     * then binds only a UserInfo whose uid is 0.
     */
    private var userId = 0L
    /**
     * Last bound info, written after the first bind and again on each matching core event.
     */
    private var userInfo: UserInfo? = null
    /**
     * Pending frame-height listener, kept so a later bind or onDestroyView can detach it; it is
     * null once the listener has placed the background.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /** Tells the host which action was picked on this user: [ACTION_REPORT] or [ACTION_BLOCK], with the uid. */
    private var listener: ((Int, Long) -> Unit)? = null

    /**
     * A new callback applies to later clicks; onDestroyView sets it back to null.
     */
    fun setListener(listener: ((Int, Long) -> Unit)?) {
        this.listener = listener
    }

    override fun readArguments(bundle: Bundle) {
        userId = bundle.getLong("USER_ID", 0)
    }

    override fun initView(view: View) {
        // The block button is hidden when the dialog shows the current user and shown for anyone
        // else.
        val isMySelf = mvpPresenter!!.isMyself(userId)
        _binding.blockUser.visibility = if (isMySelf) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onInitData() {
        // requestUserInfo may return null; then nothing is bound here and the view waits for
        // onRequestUserInfo.
        val info = mvpPresenter!!.requestUserInfo(userId)
        info?.let {
            bindUserInfo(it)
        }
        // userInfo is assigned after binding; bindUserInfo reads the info it is given.
        userInfo = info
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_virtual_user_info
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewReady() {
        try {
            // The blockUserName view sends ACTION_REPORT; each handler calls the host before
            // dismiss, so the host sees the action while the dialog is still up.
            _binding.blockUserName.setOnClickListener {
                listener?.invoke(ACTION_REPORT, userId)
                dismiss()
            }
            _binding.blockUser.setOnClickListener {
                listener?.invoke(ACTION_BLOCK, userId)
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun setDialogLayout(window: Window) {
        window.attributes.apply {
            // Zero dim leaves the screen behind the sheet undarkened; the window spans the full
            // width and wraps its content in height.
            dimAmount = 0.0f
        }
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        // The pending frame listener is detached here so it cannot fire into a view that is being
        // torn down.
        _binding.coverImage.setImageDrawable(null)
        layoutChangeListener?.let {
            _binding.vggLayout.removeOnLayoutChangeListener(it)
            layoutChangeListener = null
        }
        listener = null
        super.onDestroyView()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        // Null events and events for any other uid are ignored.
        val info: UserInfo?
        if (userInfo != null && userId == userInfo.uid) {
            info = userInfo
        } else {
            info = null
        }
        info?.let {
            bindUserInfo(it)
            this.userInfo = it
            // bindUserInfo sets sendGiftHint just above, so the template fetch only happens while
            // the gift progress row is on screen.
            if (_binding.sendGiftHint.visibility == View.VISIBLE) {
                val message = com.pelridor.xchat_core.DemoCache.readMsgTemplate()
                // A template is fetched only when none is cached; success stores the raw response,
                // failure stores nothing, so a later matching event tries again.
                if (message.isNullOrEmpty()) {
                    val params = ParamsFactory.create().apply {
                        put("type", "1")
                    }
                    // The request carries "type" = "1" plus the uid and ticket taken from the auth
                    // core, all put into the same params map before the GET.
                    AuthParams.putTicket(
                        AuthParams.putUid(
                            ServiceLocator.getCore(IAuthCore::class.java),
                            params,
                            "uid"
                        ),
                        params,
                        "ticket"
                    ).getRequest(UriProvider.getRandomMsgList(), params, object : HttpRequestCallBack<String>() {
                        override fun onSuccess(message: String?, response: String?) {
                            com.pelridor.xchat_core.DemoCache.saveMsgTemplate(response)
                        }

                        override fun onFailure(code: Int, msg: String) {

                        }
                    })
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindUserInfo(userInfo: UserInfo) {
        GlideImageLoader.loadImageWithDefaults(_binding.userAvatar, userInfo.avatar, true)
        _binding.nickname.apply {
            text = userInfo.nick
            try {
                // Grades 1 to 5 each map to a fixed colour and any higher grade to
                // common_text_primary. With grade 0 or no vip, a non-empty frameFontColor wins;
                // otherwise a background picture picks common_text_primary and none picks
                // color_333333. Example: grade 0, frameFontColor null, backgroundPicUrl set gives
                // common_text_primary.
                val vipGrade = userInfo.vip?.vipGrade?:0
                if (vipGrade > 0) {
                    val color = when (vipGrade) {
                        1 -> 0xffB88357.toInt()
                        2 -> 0xff46BA65.toInt()
                        3 -> 0xff3229D6.toInt()
                        4 -> 0xff8728DA.toInt()
                        5 -> 0xffDB3801.toInt()
                        else -> R.color.common_text_primary.color
                    }
                    setTextColor(color)
                } else {
                    val fontColor = userInfo.frameFontColor
                    if (fontColor.isNullOrEmpty()) {
                        val backgroundPicUrl = userInfo.backgroundPicUrl
                        if (backgroundPicUrl.isNullOrEmpty()) {
                            setTextColor(R.color.color_333333.color)
                        } else {
                            setTextColor(R.color.common_text_primary.color)
                        }
                    } else {
                        // Color.parseColor throws on a malformed string; the catch below then
                        // leaves the earlier text colour in place.
                        setTextColor(Color.parseColor(fontColor))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val frameUrl = userInfo.frameUrl
        val bgUrl = userInfo.backgroundPicUrl
        // The tags hold the last frame and background URLs; when both match, the whole placement
        // is skipped, so rebinding the same user neither reloads the images nor adds another
        // listener.
        if (_binding.vggLayout.tag != frameUrl || _binding.background.tag != bgUrl) {
            _binding.background.visibleIf(!bgUrl.isNullOrEmpty())
            _binding.vggLayout.tag = frameUrl
            _binding.background.tag = bgUrl
            GlideImageLoader.loadImageWithCurrentDrawable(_binding.vggLayout, frameUrl)
            // Without a frame there is no layout listener; the margin comes from the root height
            // after the post. Example: a root 800px tall gives a top margin of 520px.
            if (frameUrl.isNullOrEmpty()) {
                _binding.root.post {
                    // As the frame's layout listener does: the background goes 65% of the way
                    // down the dialog, here measured on the dialog itself.
                    if (isAdded && !isRemoving) {
                        setFrameTopMargin((_binding.root.height * 0.65f).toInt())
                        GlideImageLoader.loadImageWithCurrentDrawable(_binding.background, bgUrl)
                    }
                }
            } else {
                // Drops the listener from an earlier bind so only one listener positions the
                // background.
                layoutChangeListener?.let {
                    _binding.vggLayout.removeOnLayoutChangeListener(it)
                }
                val heightListener = object : View.OnLayoutChangeListener {
                    // Waits for the first layout with a real height, then places the frame at 65% of it,
                    // loads the image and removes itself; a dialog no longer added is left alone.
                    override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                        if (isDetached || isRemoving || !isAdded || view.context == null) return
                        try {
                            val height = view.height
                            // Height 0 means the frame has not been laid out yet, so the listener
                            // stays for the next pass. Example: height 600 gives a margin of 390.
                            if (height > 0) {
                                setFrameTopMargin((height * 0.65f).toInt())
                                GlideImageLoader.loadImageWithCurrentDrawable(_binding.background, bgUrl)
                                view.removeOnLayoutChangeListener(this)
                                layoutChangeListener = null
                            }
                        } catch (e: Exception) {
                            // On any exception the listener removes itself without loading, and
                            // the background image stays unloaded.
                            view.removeOnLayoutChangeListener(this)
                            layoutChangeListener = null
                        }
                    }
                }
                layoutChangeListener = heightListener
                _binding.vggLayout.addOnLayoutChangeListener(heightListener)
            }
        }

        // First avatar pass from the user's own URLs; the couple branch below may load it again
        // with couple headwear.
        loadAvatarViews(
            _binding.userAv,
            _binding.userSvg,
            userInfo.leftAvatarUrl,
            userInfo.headwearVggUrl,
            userInfo.headwearUrl
        )

        // The progress row needs the current user to own the room, not be this user,
        // userInfo.gender 1 and both gift flags. Its text is remaining/total: count 3 of 10 gives
        // "7/10", with "/10" in the accent colour. It stays hidden when the logged-in user is
        // missing, their gender is not 2, or the count has reached the total.
        if (AvRoomDataManager.get().isRoomOwner && !mvpPresenter!!.isMyself(userId) && userInfo.gender == 1 && userInfo.isShowSendGift && userInfo.isSendAnchorGift) {
            val myUser = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            val sendGiftCount = userInfo.sendGiftCount
            val sendGiftTotal = userInfo.sendGiftTotal
            val msg = "${sendGiftTotal - sendGiftCount}/$sendGiftTotal"
            val str = SpannableString(msg)
            if (myUser == null || myUser.gender != 2 || sendGiftCount == sendGiftTotal) {
                _binding.sendGiftHint.visibility = View.GONE
            } else {
                _binding.sendGiftHint.visibility = View.VISIBLE
                val startIndex = str.indexOf("/")
                // The built string always contains "/"; the range check keeps setSpan within
                // bounds.
                if (startIndex in 0 until str.length) {
                    str.setSpan(
                        ForegroundColorSpan(Color.parseColor("#F364FF")),
                        startIndex,
                        str.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                _binding.sendGiftCount.text = str
            }
        } else {
            _binding.sendGiftHint.visibility = View.GONE
        }

        userInfo.takeIf { !it.gameSeasonDivisionTitleImage.isNullOrEmpty() }
            .also {
                GlideImageLoader.loadImageWithCurrentDrawable(_binding.gameDivIcon, userInfo.gameSeasonDivisionTitleImage)
                _binding.gameDivIcon.visibility = View.VISIBLE
            } ?: run {
                _binding.gameDivIcon.visibility = View.GONE
            }


        // isGril picks the female icon and charm picture with the grade icon hidden, otherwise the
        // male icon and grade picture with the charm icon hidden; the checks below then hide
        // either icon whose URL is empty.
        userInfo.takeIf { it.isGril }?.let {
            _binding.sexAge.setIconAndWidth(R.drawable.icon_female, 16)
            GlideImageLoader.loadImageWithCurrentDrawable(_binding.charmIcon, it.charmLevelPic)
            _binding.gradeIcon.visibility = View.GONE
        } ?: run {
            _binding.charmIcon.visibility = View.GONE
            GlideImageLoader.loadImageWithCurrentDrawable(_binding.gradeIcon, userInfo.experLevelPic)
            _binding.sexAge.setIconAndWidth(R.drawable.icon_male, 16)
        }
        if (userInfo.charmLevelPic.isNullOrEmpty()) {
            _binding.charmIcon.visibility = View.GONE
        }
        if (userInfo.experLevelPic.isNullOrEmpty()) {
            _binding.gradeIcon.visibility = View.GONE
        }


        // The pretty id shows only when the user has one and its prettyLv is above 0.
        userInfo.takeIf { it.isHasPrettyErbanNo && it.prettyLv > 0 }?.let {
            _binding.erbanNo.visibility = View.VISIBLE
            _binding.erbanNo.setPrettyId(R.dimen.dp_10, it.prettyLv, it.erbanNo)
        } ?: run {
            _binding.erbanNo.visibility = View.GONE
        }
        _binding.sexAge.text = userInfo.age.toString()
        // The age badge uses 22dp corners and a fill colour chosen by isGril.
        val backgroundDrawable = if (!userInfo.isGril) {
            DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(22).toFloat())
                .setSolidColor(Color.parseColor("#61D1F2"))
                .build()
        } else {
            DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(22).toFloat())
                .setSolidColor(Color.parseColor("#FF6EAE"))
                .build()
        }
        _binding.sexAge.background = backgroundDrawable

        // infoLayout is only made visible here; a null countryInfo leaves its visibility
        // untouched.
        userInfo.countryInfo?.let { country ->
            _binding.infoLayout.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithCurrentDrawable(_binding.countryIcon, country.countryIcon)
            _binding.countryName.text = country.countryName
        }

        // A shape URL fills bgSpuare; the couple medal below is only drawn when shapeUrl is empty.
        userInfo.shapeUrl.takeIf { !it.isNullOrEmpty() }?.let {
            _binding.bgSpuare.keep()
            GlideImageLoader.loadImageWithDefaults(
                _binding.bgSpuare,
                userInfo.shapeUrl ?: ""
            )
        }

        // The couple card needs cpCardDisplay, a cp grade of at least 3 (a null grade counts as 0)
        // and a partner userVO; grade 2, for example, falls through to the plain layout at the
        // end. This branch returns early, so the 126dp resize and the hiding of the couple views
        // never run for it.
        userInfo.userCpInfoVO?.myUserVO?.let {
            if (it.cpCardDisplay && (userInfo.userCpInfoVO?.cpBaseVO?.cpGrade
                    ?: 0) >= 3 && userInfo.userCpInfoVO?.cpUserVO?.userVO != null
            ) {
                userInfo.userCpInfoVO?.cpUserVO?.let { userVO ->
                    _binding.levelCoupleAvatar.keep()
                    GlideImageLoader.loadImageWithDefaults(
                        _binding.levelCoupleAvatar,
                        userVO.userVO?.avatar,
                        true
                    )
                    // The user's own cp headwear fields come first; the partner's cpHeadWearVO is
                    // used only when they are empty.
                    val headwearUrl = userInfo.cpHeadwearUrl.takeIf { !it.isNullOrEmpty() }
                        ?: let { userVO.cpHeadWearVO?.picUrl }
                    val vggUrl = userInfo.cpVgg.takeIf { !it.isNullOrEmpty() }
                        ?: let { userVO.cpHeadWearVO?.vggUrl }
                    loadAvatarViews(
                        _binding.coupleAvatar,
                        _binding.coupleSvg,
                        userInfo.rightAvatarUrl,
                        vggUrl,
                        headwearUrl
                    )
                }
                // Medal order: a non-empty decrypted vgg plays as SVGA; otherwise the SVGA is
                // stopped and the medal url is shown, or the heart resource when that url is
                // empty. A null medal also gets the heart.
                if (userInfo.shapeUrl.isNullOrEmpty()) {
                    _binding.bgSpuare.keep()
                    userInfo.userCpInfoVO?.cpMedalInfoVO.let { vo ->
                        if (vo != null) {
                            val cpMedalInfoVO: CpMedalInfo = vo
                            vo.takeIf { !cpMedalInfoVO.getDecryptVggUrl().isNullOrEmpty() }?.let {
                                SvgaUrlPlayer.playSvgaUrl(
                                    _binding.bgSpuare,
                                    cpMedalInfoVO.getDecryptVggUrl()
                                )
                            } ?: run {
                                SvgaUrlPlayer.playSvgaUrl(_binding.bgSpuare, null)
                                _binding.bgSpuare.keep()
                                vo.takeIf { !cpMedalInfoVO.url.isNullOrEmpty() }
                                    ?.let {
                                        GlideImageLoader.loadImageWithDefaults(
                                            _binding.bgSpuare,
                                            cpMedalInfoVO.url
                                        )
                                    }
                                    ?: let {
                                        _binding.bgSpuare.setImageResource(
                                            R.mipmap.ic_user_info_couple_decoration_heart
                                        )
                                    }
                            }
                        } else {
                            _binding.bgSpuare.setImageResource(
                                R.mipmap.ic_user_info_couple_decoration_heart
                            )
                        }
                    }
                }

                // When the user has no own headwear or left avatar, the headwear from their
                // myUserVO is used instead; leftAvatarUrl is empty here, so loadAvatarViews takes
                // its SVGA branch.
                if (userInfo.headwearVggUrl.isStringNullOrEmpty() && userInfo.headwearUrl.isStringNullOrEmpty() && userInfo.leftAvatarUrl.isStringNullOrEmpty()) {
                    userInfo.userCpInfoVO?.myUserVO?.let { myUser ->
                        _binding.userAvatar.keep()
                        loadAvatarViews(
                            _binding.userAv,
                            _binding.userSvg,
                            userInfo.leftAvatarUrl,
                            myUser.cpHeadWearVO?.vggUrl,
                            myUser.cpHeadWearVO?.picUrl
                        )
                    }
                }

                return
            }

        }
        // Posted so the sizes are applied after the current layout pass.
        _binding.userAv.post {
            // Without the couple card the avatar and its headwear frame take 126dp, once the
            // dialog is still attached.
            if (!isDetached && !isRemoving && isAdded) {
                _binding.userAvatar.layoutParams.width = DensityUtils.dpToPx(126)
                _binding.userAvatar.layoutParams.height = DensityUtils.dpToPx(126)
                _binding.userAv.layoutParams.width = DensityUtils.dpToPx(126)
                _binding.userAv.layoutParams.height = DensityUtils.dpToPx(126)
            }
        }
        // The plain layout hides every couple view, including any shape image loaded above.
        _binding.levelCoupleAvatar.gone()
        _binding.bgSpuare.gone()
        _binding.coupleAvatar.gone()
        _binding.coupleSvg.gone()
    }

    /**
     * Leaves non-margin params alone and returns when the margin is unchanged, so reassigning
     * layoutParams, which requests a new layout, happens only on a real change.
     */
    fun setFrameTopMargin(top: Int) {
        val layoutParams = _binding.background.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (layoutParams.topMargin == top) {
                return
            }
            layoutParams.topMargin = top
            _binding.background.layoutParams = layoutParams
        }
    }

    companion object {
        const val ACTION_REPORT = 1
        const val ACTION_BLOCK = 2

        /**
         * A left avatar URL wins: it is loaded as headwear into userAv with the SVGA view hidden.
         * Otherwise headwearVggUrl is decrypted into SVGA content; the SVGA view is sized 126dp
         * and shown only when that content is non-empty, and the static headwearUrl is loaded with
         * its last flag true only when there is no animation.
         */
        fun loadAvatarViews(
            userAv: AppCompatImageView, userSvg: SVGAImageView,
            leftAvatarUrl: String?, headwearVggUrl: String?, headwearUrl: String?
        ) {
            if (!leftAvatarUrl.isNullOrEmpty()) {
                HeadwearLoader.loadHeadwear(userAv, leftAvatarUrl, true)
                userAv.showView()
                userSvg.hideView()
            } else {
                var content: String? = null
                try {
                    content = CryptoUtils.decrypt(headwearVggUrl, "MIIBIjANBgkqhkiG9w0B")
                } catch (e: Exception) {
                    // an undecodable animation leaves the svga view hidden
                }
                userSvg.layoutParams.width = DensityUtils.dp2px(126)
                userSvg.layoutParams.height = DensityUtils.dp2px(126)
                userSvg.visibleIf(!content.isNullOrEmpty())
                SvgaUrlPlayer.playSvga(userSvg, content)
                HeadwearLoader.loadHeadwear(
                    userAv,
                    headwearUrl,
                    content.isNullOrEmpty()
                )
            }
        }
    }
}

/** Puts the icon [res] before the text, [widthDp] dp square (the sex mark before the age). */
private fun android.widget.TextView.setIconAndWidth(res: Int, widthDp: Int) {
    // A missing drawable leaves the text without an icon; the bounds are set because
    // setCompoundDrawablesRelative draws the drawable at its own bounds.
    val icon = androidx.core.content.ContextCompat.getDrawable(context, res) ?: return
    val size = DensityUtils.dp2px(widthDp)
    icon.setBounds(0, 0, size, size)
    setCompoundDrawablesRelative(icon, null, null, null)
}
