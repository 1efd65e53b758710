/*
 * Shows a gift banner that slides in from the screen edge, stays about six seconds and slides out,
 * and can also play an SVGA or VAP video effect for the gift. showGiftEffect fills the banner,
 * starts animatorStart and posts the exit to effectsHandler. For banners without a room id, it
 * then hands the gift's SVGA or video URL to drawCustomSvgaEffect. That method either decodes the
 * SVGA into svgaParseCallback or downloads the file through EffectDownloadCallback, and
 * playGiftEffect plays a downloaded file on animView. isEffectShowing, isEffectActive, customTag
 * and customData are shared by these paths and by the SVGA and VAP callbacks below, which clear
 * them when an effect ends or fails. binding is created in init and released in
 * onDetachedFromWindow, and every use goes through binding?, so view calls after detach change
 * nothing.
 */
package com.caltevio.mobile.room.avroom.widget.gift.effct

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.download.core.DownLoadManager
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.databinding.LayoutWidgetGiftEffectsBinding
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_core.manager.svg.SVGAParserManager

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File

import com.opensource.svgaplayer.SVGADynamicEntity
import android.graphics.BitmapFactory
import unnamed.AppLog
import unnamed.DataBinderUtil
import unnamed.StorageUtils
import unnamed.GiftEffectsClickListener
import unnamed.ScreenMetricsUtil
import unnamed.ScreenUtils
import unnamed.GlideImageLoader
import unnamed.RoomNavigator
import unnamed.ServiceLocator
import unnamed.StringPrefixUtil
import unnamed.StringUtils
import unnamed.SvgaAnimationCallback
import unnamed.TaskConfig
import unnamed.GiftEffectsListener
import unnamed.findLifecycleScope

/**
 * Registered in init as the SVGA player's callback and as animView's listener, so the overrides
 * below run when either player starts, finishes or fails.
 */
class GiftEffectsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SVGACallback, IAnimListener {

    /** 效果动画是否开启 */
    var isEffectShowing: Boolean = false

    /**
     * 自定义特效展示标识
     */
    var isEffectActive: Boolean = false

    /** 特效类型标签 */
    var customTag: String? = null

    /** 特效传递数据 */
    var customData: String? = null

    /**
     * Holds the gift of the effect last requested through drawCustomSvgaEffect until the exit
     * animation's listener sets it back to null.
     */
    private var giftInfo: GiftInfo? = null

    private var currentRealType: Int? = null

    var giftEffectsListener: GiftEffectsListener? = null

    /**
     * Read once, on first use; both slide animations travel exactly this distance, so the banner
     * starts and ends fully off screen.
     */
    private val _screenWidth: Int by lazy(LazyThreadSafetyMode.NONE) { ScreenMetricsUtil.getScreenWidth(context) }

    /**
     * Created in init and set to null in onDetachedFromWindow; because every access uses ?., view
     * calls after detach do nothing.
     */
    private var binding: LayoutWidgetGiftEffectsBinding? = null

    /**
     * Decode callback for asset SVGA files from drawLocalSvgaEffect; it reads dynamicImageRes only
     * when the decode completes.
     */
    private var resetRunnable: SvgaAnimationCallback? = null

    /**
     * Decode callback for SVGA files loaded by URL in drawCustomSvgaEffect; its error path ends
     * the effect through onFinished.
     */
    private var svgaParseCallback: SvgaAnimationCallback? = null

    /**
     * Loaded once and reused on every banner for the spinning light behind the gift; the linear
     * interpolator keeps the spin speed even instead of easing.
     */
    private val _rotateAnim: Animation by lazy(LazyThreadSafetyMode.NONE) {
        AnimationUtils.loadAnimation(context, R.anim.light_bg_rotate_anim).apply { interpolator = LinearInterpolator() }
    }

    /**
     * Built on first use by animatorStart and set back to null on detach, so the next use builds a
     * new one.
     */
    private var startAnimator: AnimatorSet? = null

    private var endAnimator: AnimatorSet? = null

    /**
     * Built once and cached. The root slides in from the start edge, from -screenWidth to 0 in
     * left-to-right layouts or from +screenWidth to 0 in right-to-left ones, while fading from 0
     * to 1 over 500 ms. The target is binding?.root as it was when the set was built.
     */
    private val animatorStart: AnimatorSet
        get() {
            var animator = startAnimator
            if (animator == null) {
                animator = AnimatorSet()
                animator.playTogether(
                    ObjectAnimator.ofFloat(
                        binding?.root, "translationX", (if (_isRtl) _screenWidth else -_screenWidth)
                            .toFloat(), 0f
                    ),
                    ObjectAnimator.ofFloat(binding?.root, "alpha", 0f, 1f)
                )
                animator.duration = 500
                startAnimator = animator
            }
            return animator
        }

    /**
     * Built once and cached. The root slides out toward the opposite edge while fading out, and
     * its listener clears the effect when the animation ends.
     */
    private val animatorEnd: AnimatorSet
        get() {
            var animator = endAnimator
            if (animator == null) {
                animator = AnimatorSet()
                animator.playTogether(
                    ObjectAnimator.ofFloat(
                        binding?.root, "translationX", 0f,
                        (if (_isRtl) -_screenWidth else _screenWidth).toFloat()
                    ),
                    ObjectAnimator.ofFloat(binding?.root, "alpha", 1f, 0f)
                )
                animator.addListener(object : AnimatorListenerAdapter() {
                    // Clears the effect state and the image so the next gift starts from blank,
                    // then hides the root.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isEffectActive = false
                        isEffectShowing = false
                        giftInfo = null
                        customTag = null
                        customData = null
                        binding?.giftImage?.setImageResource(0)
                        binding?.root?.visibility = GONE
                    }
                })
                animator.duration = 500
                endAnimator = animator
            }
            return animator
        }

    /**
     * Reused for every room banner's text; showGiftEffect clears it before building a new line.
     */
    private val _builder: SpannableStringBuilder by lazy(LazyThreadSafetyMode.NONE) {
        SpannableStringBuilder()
    }

    /**
     * Read once; it decides which side the banner enters from and leaves toward.
     */
    private val _isRtl: Boolean by lazy(LazyThreadSafetyMode.NONE) { ScreenUtils.isRtlLayout(context) }

    private var currentEffectsHandler: Handler? = null

    /**
     * Created on first use on the main looper. Its callback returns true, so any message runs
     * startEndAnimation, whatever its what value.
     */
    private val effectsHandler: Handler
        get() {
            var handler = currentEffectsHandler
            if (handler == null) {
                // Message 0, six seconds after the banner shows, slides it out.
                handler = Handler(Looper.getMainLooper()) { startEndAnimation(); true }
                currentEffectsHandler = handler
            }
            return handler
        }

    /** The picture put into the "img_3000" slot of a local effect; null when it has none. */
    var dynamicImageRes: Int? = null

    /** Plays an svga of the app's assets on the effect overlay, [imageRes] in its picture slot. */
    fun drawLocalSvgaEffect(assetName: String, imageRes: Int?) {
        // Set before decoding because resetRunnable reads it only when the decode completes; a
        // null imageRes plays the asset without a picture.
        dynamicImageRes = imageRes
        binding?.svgaView?.visibility = VISIBLE
        SVGAParserManager.decodeFromAssets(assetName, resetRunnable)
    }

    /**
     * Run by effectsHandler after a banner has shown; the end listener then hides the root and
     * clears the effect state.
     */
    fun startEndAnimation() {
        animatorEnd.start()
    }

    /**
     * Records the effect's gift, active flag, tag and data, then plays url as an SVGA (type 0) or
     * downloads it as a video file (type 1); any other type records the state and plays nothing.
     */
    fun drawCustomSvgaEffect(
        url: String?,
        rtcId: Int,
        type: Int,
        giftInfo: GiftInfo?,
        isActive: Boolean,
        tag: String?,
        data: String?
    ) {
        LogUtil.d(
            "drawCustomSvgaEffect",
            "drawCustomSvgaEffect " + isEffectShowing + " " + rtcId + " " + type + " " + url
        )

        // While an effect is showing, only callers with a nonzero rtcId get through: with
        // isEffectShowing true, rtcId 0 returns here and rtcId 1, as showGiftEffect passes, goes
        // on. A null or empty url returns before any state changes.
        if (isEffectShowing && rtcId == 0) return
        if (url.isNullOrEmpty()) return

        this.giftInfo = giftInfo
        this.isEffectActive = isActive
        this.customTag = tag
        this.customData = data

        when (type) {
            0 -> {
                // A null from AppLog.resolveUrl becomes an empty URL. The view's current width and
                // height are passed as the decode size; both are 0 if the view has not been laid
                // out yet.
                SVGAParserManager.decodeFromURL(
                    AppLog.resolveUrl(url) ?: "",
                    svgaParseCallback,
                    null,
                    width,
                    height
                )
            }

            1 -> {
                // If no lifecycle scope is found for this view, nothing is downloaded, although
                // the state above is already set.
                findLifecycleScope()?.let {
                    DownLoadManager.downloadScope(
                        it,
                        AppLog.resolveUrl(url) ?: "",
                        // Effect files are kept in the app's cache, beside the other downloaded effects.
                        File(StorageUtils.cacheDir(), "gift_effect").path,
                        EffectDownloadCallback(url, this, rtcId, giftInfo)
                    )
                }
            }
        }
    }

    /**
     * 礼物特效展示
     */
    fun showGiftEffect(giftReceiveInfo: GiftReceiveInfo, gb: GiftInfo?) {
        // The passed gift is used when present; otherwise it is looked up by giftId, and an
        // unknown id ends the call with nothing shown.
        val giftInfo = gb ?: (ServiceLocator.get(IGiftCore::class.java) as IGiftCore)
            .findGiftInfoById(giftReceiveInfo.giftId) ?: return

        val targetNick = giftReceiveInfo.targetNick
        val roomId = giftReceiveInfo.roomId
        val roomType = giftReceiveInfo.roomType
        val itemCount = giftReceiveInfo.giftNum
        val senderNick = giftReceiveInfo.nick
        // The sender nick is cut with StringPrefixUtil.take(6, …), and the ellipsis is appended
        // whatever the nick's length.
        val highestValue = StringPrefixUtil.take(6, senderNick) + "…"

        // An empty target nick shows the all_micro string instead; the ellipsis is still appended
        // below.
        val lowercase = if (targetNick.isNullOrEmpty()) {
            context.getString(R.string.all_micro)
        } else {
            StringPrefixUtil.take(6, targetNick)
        }

        val recipient = StringUtils.concat(lowercase, "…")

        // Total gold is price times count, multiplied again by personCount when that is positive.
        // Example: price 100, count 3 and personCount 2 give 600; personCount 0 gives 300.
        val calculateGiftValue = if (giftReceiveInfo.personCount > 0) {
            val giftValue = giftInfo.goldPrice * itemCount
            giftReceiveInfo.personCount * giftValue
        } else {
            giftInfo.goldPrice * itemCount
        }

        // Room banners and gifts worth over 520 are dropped for a viewer who is not the sender,
        // not the room owner and has not been in the room more than fifteen seconds. The sender or
        // the owner always passes this check.
        if (!roomId.isNullOrEmpty() || calculateGiftValue > 520) {
            val isNotOwner =
                giftReceiveInfo.uid != (ServiceLocator.get(IAuthCore::class.java) as IAuthCore)
                    .currentUid
            if (isNotOwner && !AvRoomDataManager.get()
                    .isRoomOwner((ServiceLocator.get(IAuthCore::class.java) as IAuthCore).currentUid) && !AvRoomDataManager.get()
                    .isEnterRoomMoreThanFifteenSecond
            ) {
                return
            }
        }

        // Set before the effect call below, so that call must pass a nonzero rtcId to get past
        // drawCustomSvgaEffect's guard.
        isEffectShowing = true
        // A banner without a room id uses the avatar and nick row; one with a room id shows the
        // single text line, which opens that room on click. INVISIBLE keeps the row's space in the
        // layout, while GONE frees it.
        if (roomId.isNullOrEmpty()) {
            binding?.groupContainer?.visibility = View.VISIBLE
            binding?.superGiftInfo?.visibility = View.GONE
        } else {
            binding?.groupContainer?.visibility = View.INVISIBLE
            binding?.superGiftInfo?.visibility = View.VISIBLE
            binding?.superGiftInfo?.visibility = View.VISIBLE
            binding?.superGiftInfo?.setOnClickListener {
                RoomNavigator.enterRoomSimple(roomType, roomId.toLong(), context)
            }
        }

        if (roomId.isNullOrEmpty()) {
            GlideImageLoader.loadImageWithDefaults(
                binding?.benefactorAvatar,
                giftReceiveInfo.avatar
            )
            binding?.benefactorNick?.text = highestValue

            val targetAvatar = giftReceiveInfo.targetAvatar
            binding?.receiverAvatar?.let {
                if (targetAvatar.isNullOrEmpty()) {
                    it.setImageResource(R.drawable.icon_room_gift_all)
                } else {
                    GlideImageLoader.loadImageWithDefaults(
                        it,
                        targetAvatar
                    )
                }
            }
            binding?.receiverNick?.text = recipient
        } else {
            // After clear, startIndex is 0. Each later span runs from the builder length minus the
            // appended piece's length up to the new length, so only that piece is colored.
            _builder.clear()
            val startIndex = _builder.length

            // Colors alternate: the sender, the ID and the recipient are black, the in and
            // room_send strings are white, and the spaces between them are left uncolored.
            _builder.append(highestValue)
                .setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    startIndex,
                    _builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            _builder.append(" ")

            val text = context.getString(R.string.`in`)
            _builder.append(text)
                .setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    _builder.length - text.length,
                    _builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            _builder.append(" ")

            val lp = "ID: " + giftReceiveInfo.userNo
            _builder.append(lp)
                .setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    _builder.length - lp.length,
                    _builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            _builder.append(" ")

            val send = context.getString(R.string.room_send)
            _builder.append(send)
                .setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    _builder.length - send.length,
                    _builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            _builder.append(" ")

            _builder.append(recipient)
                .setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    _builder.length - recipient.length,
                    _builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            binding?.superGiftInfo?.text = _builder
        }

        GlideImageLoader.loadImageWithCurrentDrawable(binding?.giftImage, giftInfo.giftUrl)
        binding?.giftNumber?.text = "x${giftReceiveInfo.giftNum}"
        // The count is bright yellow on local banners and dark on room banners.
        binding?.giftNumber?.setTextColor(Color.parseColor(if (roomId.isNullOrEmpty()) "#FFFC1E" else "#491E1A"))
        binding?.giftLightBg?.animation = _rotateAnim

        // Made visible before the slide-in starts, because the previous end animation left the
        // root GONE.
        binding?.root?.visibility = View.VISIBLE
        animatorStart.start()

        // Room banners always get bg_4. Otherwise the total gold decides: 521 to 3998 gives bg_1,
        // 3999 to 4999 gives bg_2, 5000 and up gives bg_3, and 520 or less also gives bg_1.
        // Example: a total of 4500 picks bg_2.
        val bgResId = if (!roomId.isNullOrEmpty()) {
            R.drawable.icon_gift_effect_bg_4
        } else if (calculateGiftValue in 521..3998) {
            R.drawable.icon_gift_effect_bg_1
        } else if (calculateGiftValue in 3999..4999) {
            R.drawable.icon_gift_effect_bg_2
        } else if (calculateGiftValue >= 5000) {
            R.drawable.icon_gift_effect_bg_3
        } else {
            R.drawable.icon_gift_effect_bg_1
        }
        binding?.imgBg?.setImageResource(bgResId)

        effectsHandler.sendEmptyMessageDelayed(0, 6000)

        // Room banners end here, with no sound and no animated effect.
        if (!roomId.isNullOrEmpty()) return

        // An SVGA needs isHasEffect and a vggUrl; a video needs isVideo and a videoUrl. When both
        // are set the SVGA wins, and when neither is set only the gift sound plays.
        val hasVgg = giftInfo.isHasEffect && !giftInfo.vggUrl.isNullOrEmpty()
        val hasVideo = giftInfo.isVideo && !giftInfo.videoUrl.isNullOrEmpty()

        if (!hasVgg && !hasVideo) {
            GiftVoiceManager.playGiftEffect(giftInfo)
        } else {
            // An exception while starting the effect is printed, and the banner keeps running on
            // its own timer.
            try {
                when {
                    hasVgg -> {
                        // Type 0 decodes the SVGA straight from the URL.
                        drawCustomSvgaEffect(
                            giftInfo.vggUrl,
                            1,
                            0,
                            giftInfo,
                            false,
                            null,
                            null
                        )
                    }

                    else -> {
                        // Type 1 downloads the video; playGiftEffect later plays the local file.
                        drawCustomSvgaEffect(
                            giftInfo.videoUrl,
                            1,
                            1,
                            giftInfo,
                            false,
                            null,
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 资源下载完成后，切到主线程播放 VAP 特效 */
    suspend fun playGiftEffect(
        type: Int,
        url: String?,
        giftInfo: GiftInfo?,
        data: TaskConfig,
    ) = withContext(Dispatchers.Main) {
        LogUtil.d(
            "GiftEffectsView",
            "drawCustomSvgaEffect onSuccess2 " +
                    type + " " + url +
                    " " + (giftInfo?.hasVoice()) + " " + (giftInfo?.voiceUrl)
        )

        // The gift's sound starts first, then animView switches to the new file.
        GiftVoiceManager.playGiftEffect(giftInfo)

        // A new effect stops the one still playing before it starts.
        binding?.animView?.stopPlay()
        // data.localFilePath must name the downloaded file; animView becomes visible only once
        // onVideoStart fires.
        binding?.animView?.startPlay(File(data.localFilePath))
    }

    /**
     * These hooks and the other empty overrides below change nothing in this view.
     */
    fun onCancel() {

    }

    fun onStart() {

    }

    override fun onPause() {

    }

    fun onResume() {

    }

    /**
     * Called by the SVGA player after its single loop, and by svgaParseCallback on a decode error.
     * The flags are cleared at once and the view work is posted to the UI thread. isEffectShowing
     * is left as it is, because the banner's exit animation clears it.
     */
    override fun onFinished() {
        // The SVGA overlay is hidden and every animation on it and the content stopped.
        post {
            binding?.svgaView?.let {
                it.visibility = GONE
                it.clearAnimation()
            }
            binding?.root?.clearAnimation()
        }
        isEffectActive = false
        customTag = null
        customData = null
    }

    override fun onRepeat() {

    }

    /**
     * On a VAP failure, animView is hidden and the gift sound stopped, as on completion; the flag
     * change is posted together with the view changes.
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        post {
            isEffectShowing = false
            binding?.animView?.visibility = GONE
            GiftVoiceManager.releaseAndStop()
        }
        LogUtil.d(
            "GiftEffectsView",
            "vapView errorType = $errorType  errorMsg = $errorMsg"
        )
    }

    /**
     * Same cleanup as a failure, so the next drawCustomSvgaEffect call with rtcId 0 is no longer
     * blocked by isEffectShowing.
     */
    override fun onVideoComplete() {
        post {
            isEffectShowing = false
            binding?.animView?.visibility = GONE
            GiftVoiceManager.releaseAndStop()
        }
        LogUtil.d("GiftEffectsView", "vapView onVideoComplete")
    }

    /**
     * animView stays hidden until playback actually starts, then is shown on the UI thread.
     */
    override fun onVideoStart() {
        post { binding?.animView?.visibility = VISIBLE }
        LogUtil.d("GiftEffectsView", "vapView onVideoStart")
    }

    override fun onVideoRender(
        frameIndex: Int,
        config: AnimConfig?,
    ) {

    }

    /**
     * Keeps the listener interface's default answer for the decoded config.
     */
    override fun onVideoConfigReady(config: AnimConfig): Boolean = super.onVideoConfigReady(config)

    /**
     * Cleared directly, not posted, unlike the complete and fail handlers.
     */
    override fun onVideoDestroy() {
        isEffectShowing = false
    }

    override fun onStep(frame: Int, percentage: Double) {

    }

    /**
     * Tears down in order: first animations and the SVGA player, then both animator sets with
     * their listeners so the end listener cannot run on a released binding, then pending handler
     * messages so no exit fires after detach, and only then the binding itself.
     */
    override fun onDetachedFromWindow() {
        isEffectActive = false
        binding?.root?.clearAnimation()
        binding?.giftLightBg?.clearAnimation()
        binding?.imgBg?.setImageDrawable(null)
        resetRunnable = null
        svgaParseCallback = null

        binding?.svgaView?.apply {
            callback = null
            a()
            l()
            clearAnimation()
        }
        startAnimator?.apply {
            cancel()
            removeAllListeners()
        }
        startAnimator = null

        endAnimator?.apply {
            cancel()
            removeAllListeners()
        }
        endAnimator = null

        // Passing null drops every pending message, including a scheduled exit.
        currentEffectsHandler?.removeCallbacksAndMessages(null)
        currentEffectsHandler = null
        binding?.unbind()
        binding = null
        GiftVoiceManager.releaseAndStop()
        super.onDetachedFromWindow()
    }

    /**
     * Builds the layout into this view and wires both players to the callbacks above; the SVGA
     * player clears itself when stopped or detached.
     */
    init {
        binding = DataBinderUtil.inflateBinding(
            LayoutInflater.from(context),
            R.layout.layout_widget_gift_effects,
            this,
            true
        )

        resetRunnable = object : SvgaAnimationCallback {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // With a picture set, its bitmap fills the img_3000 slot and the asset plays once;
                // without one, the asset plays as decoded.
                val svgImgView = binding?.svgaView ?: return
                val imageRes = dynamicImageRes
                if (imageRes != null) {
                    val dynamicEntity = SVGADynamicEntity()
                    dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(resources, imageRes), "img_3000")
                    svgImgView.loops = 1
                    svgImgView.setVideoItem(videoItem, dynamicEntity)
                } else {
                    svgImgView.setVideoItem(videoItem)
                }
                svgImgView.startAnimation()
            }

            // A failed asset decode is ignored, so no onFinished cleanup runs for it.
            override fun onError() {}
        }

        // A decoded effect plays on the SVGA overlay; one that fails ends like a finished one.
        svgaParseCallback = object : SvgaAnimationCallback {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding?.svgaView?.apply {
                    visibility = VISIBLE
                    setVideoItem(videoItem)
                    startAnimation()
                }
            }

            override fun onError() {
                onFinished()
            }
        }

        // loops = 1 makes the player call onFinished after a single pass.
        binding?.svgaView?.apply {
            callback = this@GiftEffectsView
            setClearsAfterDetached(true)
            setClearsAfterStop(true)
            loops = 1
        }

        binding?.animView?.apply {
            setAnimListener(this@GiftEffectsView)
        }

        binding?.root?.apply {
            setOnClickListener(GiftEffectsClickListener())
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
