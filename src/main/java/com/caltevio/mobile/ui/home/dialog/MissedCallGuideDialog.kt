package com.caltevio.mobile.ui.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import java.lang.ref.WeakReference
import com.caltevio.mobile.R
import com.caltevio.mobile.base.dialog.BaseAppDialogFragment
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import unnamed.DialogMissCallGuideBinding
import unnamed.GlideImageLoader
import unnamed.MissedCallGuideController
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.SvgaDecodeCallback
import unnamed.SvgaLoader
import unnamed.ViewUtils

/**
 * The users list comes through the constructor only, so a dialog recreated by the system starts
 * with null and dismisses itself in initView.
 */
class MissedCallGuideDialog(
    var users: List<UserInfo>? = null
) : BaseAppDialogFragment() {

    private var reported = false

    private var binding: DialogMissCallGuideBinding? = null
    @JvmField
    var firstUser: UserInfo? = null
    @JvmField
    var secondUser: UserInfo? = null
    private var position = 0

    override fun getLayoutId() = R.layout.dialog_miss_call_guide

    override fun getDialogGravity() = Gravity.NO_GRAVITY

    override fun initView(view: View) {
        binding = DialogMissCallGuideBinding.bind(view)
        // Two cards are shown side by side, so fewer than two users means nothing to show; the
        // dialog closes before any report or event is sent.
        if ((users?.size ?: 0) < 2) {
            dismissAllowingStateLoss()
            return
        }
        bindUserData()

        val params = ParamsFactory.create()
        params.put("uid", "${ServiceLocator.get(IAuthCore::class.java).currentUid}")
        params.put("ticket", ServiceLocator.get(IAuthCore::class.java).ticket)
        // Position "16" tags this popup in the shared call-popup report;
        // RecommendRandomMatchDialog sends "14".
        params.put("callPosition", "16")
        OkHttpManager.getInstance().getRequest(
            UriProvider.reportCallPopup(),
            params,
            object : MyCallBack<ServiceResult<Any>>() {
                // Reporting is best-effort: failures and responses are ignored and never affect
                // the dialog.
                override fun onError(e: Exception?) {}
                override fun onResponse(response: ServiceResult<Any>?) {}
            }
        )

        val bundle = Bundle()
        bundle.putInt("missed_call_type", MissedCallGuideController.callReason)
        FirebaseStatisticManager.onFirebaseEvent(
            "missed_call_recommend_show",
            bundle
        )
    }

    override fun initData() {}

    override fun initListeners(view: View) {
        val binding = binding ?: return
        // "Change batch" shows the next two users.
        ViewUtils.setClickListener(binding.changeBatch) {
            position += 2
            bindUserData()
        }
        // Each card calls its user: the left one the first, the right one the second.
        ViewUtils.setClickListener(binding.callLeft) {
            // The click is logged with the current call reason before any call starts, so it is
            // recorded even when no user is set; the dialog is dismissed either way.
            val bundle = Bundle()
            bundle.putInt("missed_call_type", MissedCallGuideController.callReason)
            FirebaseStatisticManager.onFirebaseEvent("missed_call_recommend_call_click", bundle)
            val userInfo = firstUser
            if (userInfo != null) {
                userInfo.videoCallSource = 16
                VideoCallBusinessHandler.getInstance().startCallWithUser(userInfo)
            }
            dismissAllowingStateLoss()
        }
        ViewUtils.setClickListener(binding.callRight) {
            // The click is logged with the current call reason before any call starts, so it is
            // recorded even when no user is set; the dialog is dismissed either way.
            val bundle = Bundle()
            bundle.putInt("missed_call_type", MissedCallGuideController.callReason)
            FirebaseStatisticManager.onFirebaseEvent("missed_call_recommend_call_click", bundle)
            val userInfo = secondUser
            if (userInfo != null) {
                userInfo.videoCallSource = 16
                VideoCallBusinessHandler.getInstance().startCallWithUser(userInfo)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Takes the two users from [position] on, wrapping round the list; the first batch is the first
     * two users.
     */
    fun bindUserData() {
        val list = users
        if (list == null || list.size < 2) return
        firstUser = list[position % list.size]
        secondUser = list[(position + 1) % list.size]
        // The users are stored before this check, so they are kept even when the view is already
        // gone.
        val binding = binding ?: return
        GlideImageLoader.loadImageWithPlaceholder(binding.ivAvatarLeft, firstUser?.avatar, R.drawable.avatar_default)
        GlideImageLoader.loadImageWithPlaceholder(binding.ivAvatarRight, secondUser?.avatar, R.drawable.avatar_default)
        GlideImageLoader.loadImageWithCurrentDrawable(binding.ivCountryLeft, firstUser?.countryInfo?.countryIcon)
        GlideImageLoader.loadImageWithCurrentDrawable(binding.ivCountryRight, secondUser?.countryInfo?.countryIcon)
        binding.nickLeft.text = firstUser?.nick ?: ""
        binding.nickRight.text = secondUser?.nick ?: ""

        // 播放call动画
        binding.callLeft.loadCallSvga()
        binding.callRight.loadCallSvga()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops SVGA playback before the binding is dropped so the views are not kept animating
        // after destroy.
        binding?.callLeft?.let { SvgaLoader.clear(it) }
        binding?.callRight?.let { SvgaLoader.clear(it) }
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        fun SVGAImageView.loadCallSvga() {
            val hasFreeCall =
                ServiceLocator.get(IUserCore::class.java)?.cacheLoginUserInfo?.hasFreeCallCount() == true
            val svgaName = if (hasFreeCall) "video_call_free.svga" else "video_call.svga"
            // The asset name stored in contentDescription tells whether this view already holds
            // the wanted animation.
            val sameSvga = (contentDescription ?: "") == svgaName

            // Skips a second decode when the same animation is already loaded, and only restarts
            // it if it is not running.
            if (sameSvga && this.drawable != null) {
                // 已经显示了svga图片
                if (!this.isAnimating) {
                    this.i()
                }
                return
            }

            this.l()
            // The view is tagged with the asset name, so the decoded animation lands only in a
            // view still waiting for it, and the name marks which animation it holds.
            this.tag = svgaName
            contentDescription = svgaName
            SVGAParserManager.decodeFromAssets(svgaName, SvgaDecodeCallback(WeakReference(this), svgaName, false, null))
        }
    }
}
