/*
 * Builds a horizontal bottom bar from layout_room_video_slave_bottom_view and sets which of its
 * views show and animate, based on AvRoomDataManager's room-type flags and
 * UserInfoUiAbHelper.isStyleB(). onEnterRoom wires every click to onClickBelowBesideButtons,
 * chooses the visible buttons and subscribes to the RTC-join event. setupLianMicroView,
 * setupGiftButton, setPrice and setUpRoomBox update parts of the bar later. Two animators are
 * shared state: rotation swings the box icon, and micAnimator wobbles the gift rotate icon;
 * resetRotation stops only micAnimator. onDetachedFromWindow drops the binding, and every
 * binding-based call after that does nothing.
 */
package com.caltevio.mobile.room.avroom.widget.bottom

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.viewmodel.FreeCouponViewModel
import com.opensource.svgaplayer.SVGAImageView
import com.pelridor.erban.databinding.LayoutRoomVideoSlaveBottomViewBinding
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import com.opensource.svgaplayer.SVGAVideoEntity
import unnamed.SvgaAnimationCallback
import com.pelridor.xchat_core.im.message.IIMMessageCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomExtraInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.UserInfoUiAbHelper
import kotlinx.coroutines.launch
import unnamed.BottomBarView
import unnamed.DataBinderUtil
import unnamed.ServiceLocator
import unnamed.bindClick
import unnamed.get
import unnamed.getScope
import unnamed.loadImageWithCurrentDrawable

class VideoSlaveBottomView : BottomBarView {

    /**
     * Nulled in onDetachedFromWindow, so every use goes through ?. and turns into a no-op once the
     * bar is detached.
     */
    var binding: LayoutRoomVideoSlaveBottomViewBinding? = null

    /**
     * Last state passed to applyMicState; setPrice writes nothing while it is true.
     */
    private var micOn = false
    /**
     * The running wobble on giftRotateIcon, kept so resetRotation can cancel it before a new one
     * starts or when the row is hidden.
     */
    private var micAnimator: ObjectAnimator? = null

    // 宝箱图标的摇摆动画
    var rotation: ObjectAnimator? = null

    /**
     * Both shorter constructors chain down to the three-argument one, so init runs once whichever
     * is used.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs
    )

    init {
        // Inflates the layout and attaches it to this bar, so the findViewById lookups in the
        // extension properties below resolve inside it.
        binding = DataBinderUtil.inflateBinding(
            LayoutInflater.from(context), R.layout.layout_room_video_slave_bottom_view, this, true
        )
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL

        // In style B the bar starts with the primary row gone and the alternate row invisible, so
        // it still takes its space, and the mic icons already match micOn.
        if (UserInfoUiAbHelper.isStyleB()) {
            resetSvgaAnimation()
            binding?.lianMicroBtnPrimary?.visibility = GONE
            binding?.lianMicroBtnAlt?.visibility = INVISIBLE
            applyMicState(micOn)
        }
        // Keyframes 0, 15, 0, -15, 0, 15, 0 degrees; duration and repeat are set only when
        // setUpRoomBox starts it.
        rotation = ObjectAnimator.ofFloat(binding?.boxIcon, "rotation",
            0f, 15f, 0f, -15f, 0f, 15f, 0f
        )
    }

    /**
     * Style B only; shows the on or off mic icon and, with the mic off in a normal room, starts
     * the gift-icon wobble.
     */
    private fun applyMicState(isOn: Boolean) {
        if (!UserInfoUiAbHelper.isStyleB()) return
        micOn = isOn
        if (isOn) {
            binding?.micOffIcon?.visibility = GONE
            binding?.micOnIcon?.visibility = VISIBLE

            resetRotation()
        } else {
            binding?.micOnIcon?.visibility = GONE
            binding?.micOffIcon?.visibility = VISIBLE
            if (isNormalRoom()) {
                val icon = binding?.giftRotateIcon
                val lianMicroBtnAlt = binding?.lianMicroBtnAlt
                // The wobble runs only while the alternate row is VISIBLE, so it never starts
                // behind the INVISIBLE state set in init.
                if (lianMicroBtnAlt != null && lianMicroBtnAlt.visibility == VISIBLE && !micOn) {
                    // Cancels any earlier wobble first so two animators never drive the same icon.
                    resetRotation()
                    icon?.let {
                        it.rotation = 0f

                        // Thirteen keyframes give twelve steps of about 133 ms over 1600 ms; the
                        // swing shrinks from 18 to 4 degrees, and the last three steps hold at 0,
                        // so each cycle ends with about 400 ms of rest.
                        val anim = ObjectAnimator.ofFloat(
                            it, View.ROTATION,
                            0f, -18f, 18f, -14f, 14f, -8f, 8f, -4f, 4f, 0f, 0f, 0f, 0f
                        )
                        anim.duration = 1600
                        anim.repeatCount = ValueAnimator.INFINITE
                        anim.repeatMode = ValueAnimator.RESTART
                        anim.start()
                        micAnimator = anim
                    }
                }
            }

        }
    }

    /**
     * Stops both animations and releases the binding before the view leaves the window; the order
     * matters because resetRotation and the svga cleanup both need the binding.
     */
    override fun onDetachedFromWindow() {
        resetRotation()
        binding?.apply {
            lianMicroSvga?.apply {
                a()
                l()
                clearAnimation()
            }
            giftSvga?.apply {
                a()
                l()
                clearAnimation()
            }
        }
        binding?.unbind()
        binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Sets the bar up for the current room: click wiring, chat mute, video call state, auto-link
     * buttons, the RTC-join hook, and room-type and style-specific visibility, in that order.
     */
    override fun onEnterRoom() {
        binding?.inputMsgBtn.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.giftSvga.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.switchCameraBtn.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.gameBtn.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.seatView.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.redPacketBtn.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.micSwitchBtn.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        binding?.boxIcon.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        // The camera switch starts selected; the delayed performClick below can change it.
        binding?.micSwitchBtn?.isSelected = true
        // onExitRoom nulls rotation, so re-entering a room rebuilds it here; it stays null if the
        // binding is already gone.
        if (rotation == null) {
            rotation = binding?.boxIcon?.let {
                ObjectAnimator.ofFloat(it, "rotation", 0f, 15f, 0f, -15f, 0f, 15f, 0f)
            }
        }
        //连麦
        binding?.lianMicroBtn.bindClick(this@VideoSlaveBottomView::onClickBelowBesideButtons)
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null) {
            //禁言
            setInputMsgBtnEnable(roomInfo.publicChatSwitch == 0)
        }
        loadUnreadMessages()

        // 视频通话免费
        if (AvRoomDataManager.get().isCallMultiVideoRoom) {
            // In a multi-video call room the button shows a fixed 1v1 image, and the free-call
            // check is skipped.
            binding?.videoCallBtn?.setImageResource(R.mipmap.ic_video_call_btn_1v1)
        } else {
            //普通房开启视频房免费接口
            val viewModel = FreeCouponViewModel()
            // The collector is launched before the request so that it is in place when
            // checkIsFreeCall produces a result; without a scope from the context, no result
            // reaches the button.
            getScope(context)?.launch {
                viewModel.freeCallFlow.collect {
                    binding?.videoCallBtn?.isSelected = it.freeCall
                }
            }
            // Asks with the current room's uid and falls back to AvRoomDataManager.roomUid when no
            // room info is loaded.
            viewModel.checkIsFreeCall(
                AvRoomDataManager.get().currentRoomInfo?.uid?.toString()
                    ?: AvRoomDataManager.get().roomUid.toString()
            )
        }

        //自动连麦房处理
        if (AvRoomDataManager.get().isAutoLink) {
            val loginUserInfo =
                ServiceLocator.get(IUserCore::class.java)?.clientConfigure
            //是否可以开关摄像头
            if (loginUserInfo != null && loginUserInfo.showCameraButton()) {
                // The camera switch appears only when the client configuration allows it; the link
                // request button below appears in every auto-link room.
                binding?.micSwitchBtn?.visibility = VISIBLE
            }
            //是否可以请求连麦
            binding?.lianMicroBtn?.visibility = VISIBLE
        }

        // Once the RTC channel join succeeds, this reopens the camera: only in auto-link mode and
        // when the client configuration enables the camera button; a missing user core counts as
        // disabled.
        observeForever<Any?>("KEY_JOIN_RTC_CHANNEL_SUCCESS") {
            val clientConfigure = ServiceLocator.get(IUserCore::class.java)?.clientConfigure
            if (AvRoomDataManager.get().isAutoLink && clientConfigure != null && clientConfigure.showCameraButton()) {
                if (!clientConfigure.isCloseCamera) {
                    // Without a coroutine scope from the view's context, the open is dropped.
                    getScope(context)?.launch { openCamera() }
                } else {
                    // When the configuration closes the camera, the bar's action view is clicked
                    // after 2000 ms instead.
                    postDelayed({ binding?.micSwitchBtn?.performClick() }, 2000L)
                }
            }
        }

        //视频房弹钻石
        if (AvRoomDataManager.get().isMultiVideoRoom || AvRoomDataManager.get().isMultiShowVideoRoom) {
            // Multi-video and multi-show rooms show the red packet, hide both link-mic rows and
            // stop the gift wobble.
            binding?.redPacketBtn?.visibility = VISIBLE
            binding?.lianMicroBtnPrimary?.visibility = GONE
            binding?.lianMicroBtnAlt?.visibility = GONE
            resetRotation()
            if (AvRoomDataManager.get().isMultiShowVideoRoom) {
                val loginUserInfo =
                    ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
                // In a multi-show room the button is hidden for male users and shown otherwise,
                // including when no cached user info exists.
                if (loginUserInfo?.isMan == true) {
                    binding?.multiShowBtn?.visibility = GONE
                } else {
                    binding?.multiShowBtn?.visibility = VISIBLE
                }
            } else {
                binding?.multiShowBtn?.visibility = VISIBLE
            }

            (binding?.seatView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The seat view loses its right margin only in these two room types.
                it.rightMargin = 0
            }
        } else if (AvRoomDataManager.get().isVideoChatRoom) {
            // Video chat rooms hide the link-mic rows and the multi-show button.
            binding?.lianMicroBtnPrimary?.visibility = GONE
            binding?.lianMicroBtnAlt?.visibility = GONE
            resetRotation()
            binding?.multiShowBtn?.visibility = GONE
        } else if (AvRoomDataManager.get().isVideoLiveRoom) {
            binding?.videoCallBtn?.visibility = VISIBLE
        }

        // In style B the primary row is always hidden; the alternate row, mic state and static
        // gift icon apply only in a normal room, and otherwise the alternate row is hidden and the
        // wobble stopped.
        if (UserInfoUiAbHelper.isStyleB()) {
            if (UserInfoUiAbHelper.isStyleB()) {
                resetSvgaAnimation()
                binding?.lianMicroBtnPrimary?.visibility = GONE
                val normalRoom = isNormalRoom()
                if (normalRoom) {
                    binding?.lianMicroBtnAlt?.visibility = VISIBLE
                    applyMicState(micOn)
                } else {
                    binding?.lianMicroBtnAlt?.visibility = GONE
                    resetRotation()
                }
                updateGiftIcon()
            } else {
                resetRotation()
                binding?.lianMicroBtnAlt?.visibility = GONE
            }
        } else {
            // Outside style B the gift button plays the animated asset.
            binding?.giftSvga?.load("ic_room_gift.svga")
        }
    }

    /**
     * Stops the mic wobble, then ends the box swing, removes its listeners and drops it so
     * onEnterRoom builds a fresh one.
     */
    override fun onExitRoom() {
        resetRotation()
        // The !! calls throw if onExitRoom runs twice, because rotation is set to null just below.
        rotation!!.removeAllListeners()
        rotation!!.end()
        rotation = null
        binding?.giftButtonSvga?.apply {
            a()
            l()
            clearAnimation()
        }
    }

    override fun loadUnreadMessages() {
        // When no message core is registered, no count is requested and the badge is left as it
        // is.
        ServiceLocator.get(IIMMessageCore::class.java)?.queryUnreadMsg { unreadMsgCount ->
            showUnreadMsgCount(unreadMsgCount)
        }
    }

    /**
     * Gives both link-mic rows the same listener and picks which row shows for the current room
     * and style.
     */
    fun setupLianMicroView(onClickLianMicroEvent: OnClickListener?) {
        val lianMicroUsed: Boolean = get(false, "room_is_lian_micro_used")

        // 1 while the user is applying for or already in a link-mic session, otherwise 0.
        val show: Int = if (AvRoomDataManager.get().isApplyLianMicro ||
            AvRoomDataManager.get().isInLianMicro
        ) 1 else 0
        binding?.lianMicroBtnPrimary?.setOnClickListener(onClickLianMicroEvent)
        binding?.lianMicroBtnAlt?.setOnClickListener(onClickLianMicroEvent)
        val normalRoom = isNormalRoom()
        // Style B takes the same path as in onEnterRoom and returns before the selection and svga
        // handling below.
        if (UserInfoUiAbHelper.isStyleB()) {
            resetSvgaAnimation()
            binding?.lianMicroBtnPrimary?.visibility = GONE
            if (normalRoom) {
                binding?.lianMicroBtnAlt?.visibility = VISIBLE
                applyMicState(micOn)
            } else {
                binding?.lianMicroBtnAlt?.visibility = GONE
                resetRotation()
            }
            updateGiftIcon()
            return
        }
        if (show != 0) {
            // The video call button is selected while a link-mic session is applied for or active.
            binding?.videoCallBtn?.isSelected = true
            binding?.lianMicroSvga?.i()
        } else {
            binding?.videoCallBtn?.isSelected = false
            binding?.lianMicroSvga?.l()

        }
        binding?.lianMicroBtnAlt?.visibility = GONE
        resetRotation()
        // Outside style B only the primary row can show, and only in a normal room.
        if (normalRoom) {
            binding?.lianMicroBtnPrimary?.visibility = VISIBLE
        } else {
            binding?.lianMicroBtnPrimary?.visibility = GONE
        }
    }

    /**
     * Stops the link-mic svga with clearing requested, so no frame stays on screen when its row is
     * hidden.
     */
    private fun resetSvgaAnimation() {
        binding?.lianMicroSvga?.run {
            stopAnimation(true)
            a()
            clearAnimation()
        }
    }

    /**
     * Plays the animated gift asset unless the bar is in style B and a normal room; in that case
     * it stops the animation and shows a static image.
     */
    private fun updateGiftIcon() {
        if (!UserInfoUiAbHelper.isStyleB() || !isNormalRoom()) {
            binding?.giftSvga?.load("ic_room_gift.svga")
            return
        }
        binding?.giftSvga?.run {
            stopAnimation(true)
            a()
            setImageResource(R.mipmap.ic_room_send_gift)
        }
    }

    fun setupGiftButton(
        isFreeGift: Boolean, freeGiftCount: Int, listener: OnClickListener?
    ) {
        // The video call button's selected state follows isFreeGift here too, so this call and the
        // free-call collector each set it, and the latest call decides.
        binding?.videoCallBtn?.isSelected = isFreeGift
        if (isFreeGift) {
            binding?.giftButtonSvga?.i()
        } else {
            binding?.giftButtonSvga?.l()
        }
        binding?.giftButtonSvga?.setOnClickListener(listener)
        // A count of 0 or less hides the badge but still writes its text, for example "0".
        binding?.giftCountView?.visibility = if (freeGiftCount > 0) VISIBLE else GONE
        binding?.giftCountView?.text = "$freeGiftCount"
    }

    /**
     * Cancels micAnimator and puts the gift icon back to rotation 0 and scale 1; with nothing
     * running it only clears the field.
     */
    private fun resetRotation() {
        val anim = micAnimator
        val icon = binding?.giftRotateIcon
        anim?.cancel()
        icon?.let {
            it.rotation = 0f
            it.scaleX = 1f
            it.scaleY = 1f
        }
        micAnimator = null
    }

    fun setPrice(price: Long) {
        // Writes the price only in style B while micOn is false; for example 30 becomes "30"
        // followed by the chat_price string.
        if (!UserInfoUiAbHelper.isStyleB() || micOn) return
        binding?.priceText?.text = "${price}${context.getString(R.string.chat_price)}"
    }

    fun setUpRoomBox(box: RoomExtraInfo.Box) {
        // A box counts as shown only when isShow is true and boxId is above 0; a null isShow, or
        // boxId 0, hides the icon.
        val roomBox = box.isShow?.takeIf { it }?.let { if (box.boxId > 0) box else null }
        if (roomBox != null) {
            binding?.boxIcon?.loadImageWithCurrentDrawable(roomBox.icon)
            binding?.boxIcon?.visibility = VISIBLE
            val count = roomBox.receiveCount
            // With nothing left to receive, the icon is dimmed to alpha 50 of 255 and its swing
            // ends; otherwise it is fully opaque and swings in 1000 ms loops without end.
            if (count <= 0) {
                binding?.boxIcon?.imageAlpha = 50
                rotation?.end()
            } else {
                binding?.boxIcon?.imageAlpha = (255)
                rotation?.repeatCount = ObjectAnimator.INFINITE
                rotation?.duration = 1000
                rotation?.start()
            }

        } else {
            binding?.boxIcon?.visibility = GONE
        }
    }

    /**
     * 普通房/1>1/3>3 房
     */
    private fun isNormalRoom() = !AvRoomDataManager.get().isAutoLink &&
            !AvRoomDataManager.get().isMultiVideoRoom && !AvRoomDataManager.get().isMultiShowVideoRoom&&!AvRoomDataManager.get().isVideoChatRoom

    // The names this bar gives the views of layout_room_video_slave_bottom_view, whose binding
    // names them by position; the three views the binding lacks are looked up by id.
    private val LayoutRoomVideoSlaveBottomViewBinding.inputMsgBtn get() = iconButton1
    private val LayoutRoomVideoSlaveBottomViewBinding.switchCameraBtn get() = iconButton2
    private val LayoutRoomVideoSlaveBottomViewBinding.gameBtn get() = iconButton3
    private val LayoutRoomVideoSlaveBottomViewBinding.redPacketBtn get() = iconButton4
    private val LayoutRoomVideoSlaveBottomViewBinding.micSwitchBtn get() = iconButton5
    private val LayoutRoomVideoSlaveBottomViewBinding.boxIcon get() = iconButton6
    private val LayoutRoomVideoSlaveBottomViewBinding.seatView get() = placeholderView
    private val LayoutRoomVideoSlaveBottomViewBinding.giftSvga get() = animationView
    private val LayoutRoomVideoSlaveBottomViewBinding.lianMicroBtn get() = lianMicIcon
    private val LayoutRoomVideoSlaveBottomViewBinding.videoCallBtn get() = lianMicNewIcon
    private val LayoutRoomVideoSlaveBottomViewBinding.multiShowBtn get() = lianMicTagIcon
    private val LayoutRoomVideoSlaveBottomViewBinding.lianMicroSvga get() = lianMicSvga
    private val LayoutRoomVideoSlaveBottomViewBinding.giftButtonSvga get() = lianMicTagSvga
    private val LayoutRoomVideoSlaveBottomViewBinding.giftCountView get() = lianMicNumText
    private val LayoutRoomVideoSlaveBottomViewBinding.lianMicroBtnPrimary get() = rowLayout1
    private val LayoutRoomVideoSlaveBottomViewBinding.lianMicroBtnAlt get() = rowLayout2
    private val LayoutRoomVideoSlaveBottomViewBinding.micOffIcon get() = rowLayout3
    /**
     * These three use the bar's own findViewById, so they return null when the layout lacks the
     * id.
     */
    private val LayoutRoomVideoSlaveBottomViewBinding.micOnIcon: View? get() = findViewById(R.id.room_bottom_mic_on)
    private val LayoutRoomVideoSlaveBottomViewBinding.giftRotateIcon: View? get() = findViewById(R.id.room_bottom_gift_rotate)
    private val LayoutRoomVideoSlaveBottomViewBinding.priceText: TextView? get() = findViewById(R.id.room_bottom_price)

    /** Plays the named svga of the app's assets on this view. */
    private fun SVGAImageView.load(assetName: String) {
        // On a decode error nothing happens, and the view keeps whatever it showed before.
        SVGAParserManager.decodeFromAssets(assetName, object : SvgaAnimationCallback {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                setVideoItem(videoItem)
                startAnimation()
            }

            override fun onError() {}
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
