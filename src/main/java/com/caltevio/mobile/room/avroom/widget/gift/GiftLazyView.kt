/*
 * Plays gift animations for a room view from gift events delivered through ServiceLocator. Each
 * accepted gift flies an icon from the sender's mic position to the screen centre and on to each
 * receiver. Its full effect is then queued, or only its sound is played. Full effects run one at a
 * time: enqueueGiftEffect starts an effect when the effects view is idle and otherwise leaves it
 * in a LinkedList, and onGiftEffectEnd pops the next one. All timed work goes through one
 * main-looper Handler, which detach clears along with the queue, the icon pool and the binding.
 * The hosting lifecycle's stop and resume switch an intercept flag that discards incoming gifts.
 */
package com.caltevio.mobile.room.avroom.widget.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.minigift.MiniGiftView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.config.AudienceConfigManager
import com.pelridor.xchat_core.manager.play.GiftVoiceManager
import com.pelridor.xchat_core.pools.GiftTrackPools
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import unnamed.CollectionUtils
import unnamed.ServiceLocator
import unnamed.CoreEvent
import androidx.databinding.DataBindingUtil
import unnamed.DensityUtils
import unnamed.GiftEffectsListener
import unnamed.GiftFlyInfoImg
import unnamed.GiftFlyPath
import com.pelridor.erban.databinding.LayoutWidgetLazyGiftViewBinding
import unnamed.ImageLoadHelper
import unnamed.FragmentActionListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ScreenUtils
import unnamed.ScreenMetricsUtil
import unnamed.dp2Px

/**
 * Implements GiftEffectsListener so the effects view can report when each effect ends, which
 * drives the queue. Implements DefaultLifecycleObserver to follow the host's resume and stop.
 */
class GiftLazyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    RelativeLayout(context, attrs, 0), GiftEffectsListener, DefaultLifecycleObserver {

    /**
     * Set to null on detach. Every later use goes through a safe call, so calls made after detach
     * do nothing.
     */
    private var binding: LayoutWidgetLazyGiftViewBinding? =null

    /**
     * When null, showFlyingGifts animates its own ImageViews on this layout. When set, the flight
     * path is handed to this view instead.
     */
    private var miniGiftView: MiniGiftView? = null

    /**
     * Read once at construction and then kept current by the KEY_VIDEO_MS_MODE_CHANGE observer.
     * enqueueGiftEffect consults it to drop effects that have an msRoomId.
     */
    private var msLinkMode = AvRoomDataManager.get().isVideoRoomLinkMSMode

    /** 连击礼物逐次投递的时间间隔 */
    private val comboDelayMs = 100L

    /**
     * Holds the FIFO of full effects waiting for the effects view. It is touched only from
     * main-thread callbacks, which is why the lazy uses no locking.
     */
    private val giftReceiveInfoList by lazy(LazyThreadSafetyMode.NONE) {
        LinkedList<GiftReceiveInfo>()
    }

    /**
     * Sets the side length of each flying icon. Half of it centres the icon on the screen
     * midpoint.
     */
    private val giftWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        ScreenMetricsUtil.dpToPx(context, 80.0f)
    }

    private val mScreenWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        ScreenMetricsUtil.getScreenWidth(context)
    }

    /** Message what 0 carries a GiftReceiveInfo whose full effect is to be queued. */
    private val uiHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 0) {
                    // Every what-0 message in this class carries a GiftReceiveInfo as obj, so the
                    // cast holds for messages sent here.
                    enqueueGiftEffect(msg.obj as GiftReceiveInfo)
                }
            }
        }
    }

    /** 扩散过程连接点 */
    private val centerPoint by lazy(LazyThreadSafetyMode.NONE) {
        // Is the point where icons hold mid-flight, computed once on first use. For example, a
        // 1080 by 2340 screen gives (540, 1170).
        Point(mScreenWidth / 2, DensityUtils.getScreenHeight(context) / 2)
    }
    /** 默认接收点 */
    private val defaultReceivePoint: Point by lazy(LazyThreadSafetyMode.NONE) {
        // Is the receiver point used when a target has no mic point and micPoint has no entry
        // under key -2.
        Point(ScreenMetricsUtil.dpToPx(context, 50.0f), ScreenMetricsUtil.dpToPx(context, 20.0f))
    }

    // The icon grows on its way to the centre, pulses there while it holds (0.2 to 0.8) and
    // shrinks back on its way to the receiver.
    private val ks0: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0f, 1f) }
    /**
     * Keyframe fractions are of the 3000 ms flight. The scale peaks at 2 by 600 ms, dips to 1.6 at
     * 900 ms, returns to 2 at 1200 ms, holds until 2400 ms and ends at 1 at 3000 ms.
     */
    private val ks1: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0.2f, 2f) }
    private val ks2: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0.3f, 1.6f) }
    private val ks3: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0.4f, 2f) }
    private val ks4: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0.8f, 2f) }
    private val ks5: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(1f, 1f) }

    /** 缩放动画 */
    private val holderScaleX: PropertyValuesHolder by lazy(LazyThreadSafetyMode.NONE) {
        // The same keyframes drive both axes, so the icon keeps its aspect ratio while it scales.
        PropertyValuesHolder.ofKeyframe("scaleX", ks0, ks1, ks2, ks3, ks4, ks5)
    }

    private val holderScaleY: PropertyValuesHolder by lazy(LazyThreadSafetyMode.NONE) {
        PropertyValuesHolder.ofKeyframe("scaleY", ks0, ks1, ks2, ks3, ks4, ks5)
    }

    // Translations are relative to the sender, so both start at 0.
    private val kx0: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0f, 0f) }
    /**
     * These start keyframes are shared by every flight. Only the later keyframes depend on the
     * sender and target.
     */
    private val ky0: Keyframe by lazy(LazyThreadSafetyMode.NONE) { Keyframe.ofFloat(0f, 0f) }

    private val giftTrackPools by lazy(LazyThreadSafetyMode.NONE) {
        // The pool keeps at most 50 icons.
        GiftTrackPools(50)
    }

    /**
     * Is nullable, but the interceptorFlag getter recreates it whenever it finds null, so readers
     * always get an instance.
     */
    private var interceptFlag: AtomicBoolean? = AtomicBoolean(false)

    /** The barrage layer over the room (hidden while a screen such as the sticker dialog covers it). */
    val barrageView: BarrageView?
        get() = binding?.barrageView

    init {

        // The init cast requires the context to be a LifecycleOwner and throws otherwise; detach
        // uses a safe cast instead.
        val inflatedBinding: LayoutWidgetLazyGiftViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.layout_widget_lazy_gift_view, this, true)
        binding = inflatedBinding
        // Without this listener, onGiftEffectEnd would never fire and queued effects after the
        // first would never play.
        inflatedBinding.giftEffectsView?.giftEffectsListener = this

        observe("KEY_VIDEO_MS_MODE_CHANGE") { linkMode: Boolean ->
            msLinkMode = linkMode
            // Leaving MS link mode in a single video live room drops queued effects whose msRoomId
            // is positive. An effect already playing is not touched.
            if (AvRoomDataManager.get().isSingleVideoLiveRoom && !linkMode && giftReceiveInfoList.isNotEmpty()) {
                // 非MS连麦 移除MS礼物的礼物播放队列
                Log.i(TAG, "移除前 MS礼物前礼物播放队列长度 ${giftReceiveInfoList.size}")
                giftReceiveInfoList.removeAll { info -> info.msRoomId > 0L }
                Log.i(TAG, "移除后 礼物播放队列长度${giftReceiveInfoList.size}")
            }
        }
        // Icons return to the pool when removed, including the removal done in each flight's
        // onAnimationEnd. Only AppCompatImageView children are released.
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}

            // A flying gift icon removes itself when it lands; it goes back to the pool.
            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (child is AppCompatImageView) giftTrackPools.release(child)
            }
        })
        (context as LifecycleOwner).lifecycle.addObserver(this)
    }

    /**
     * Makes the combo view pin to the bottom with a 310 dp margin once, on the first
     * onReceiveGiftMsg call.
     */
    private var bottomLayoutSet = false
    /**
     * onStop 时置为 true，为 true 时拦截收到的礼物并清空礼物队列
     */
    val interceptorFlag: AtomicBoolean
        get() {
            var onPauseFlag = interceptFlag
            if(onPauseFlag == null){
                onPauseFlag = AtomicBoolean(false)
                interceptFlag = onPauseFlag
            }
            // Reading the flag has a side effect: whenever it is true, the read empties the effect
            // queue and the icon pool. Handlers called while stopped therefore also discard
            // leftovers.
            if (onPauseFlag.get()) {
                giftReceiveInfoList.clear()
                giftTrackPools.clear()
            }
            return onPauseFlag
        }



    override fun onAttachedToWindow() {
        ServiceLocator.addClient(this)
        super.onAttachedToWindow()
    }

    /**
     * Teardown order: stop lifecycle and event delivery first, then clear the pool, reset the mini
     * view and drop pending handler work. Only after that are the queue cleared and the binding
     * released.
     */
    override fun onDetachedFromWindow() {

        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        ServiceLocator.removeClient(this)
        giftTrackPools.clear()
        setMiniGiftView(null)
        // Drops pending combo repeats and delayed effect messages. Otherwise they would still run
        // after detach and call addView or enqueueGiftEffect.
        uiHandler.removeCallbacksAndMessages(null)
        giftReceiveInfoList.clear()
        binding?.let {
            it.giftEffectsView?.giftEffectsListener = null
            it.comboGiftView?.setInteractionGiftComboListener(null)
            it.giftThresholdView?.a()
            it.unbind()
            binding = null
        }?: run {
            binding = null
        }
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        // The getter read here happens while the flag is still true, so leftovers from the stopped
        // period are cleared before the flag resets.
        interceptorFlag.set(false)
        LogUtil.d(TAG, "party-room isInterceptorSygg: $interceptorFlag")
    }

    override fun onStop(owner: LifecycleOwner) {
        // From here on, each gift handler returns at its first check until onResume.
        interceptorFlag.set(true)
        LogUtil.d(TAG, "party-room isInterceptorSyga:$interceptorFlag")
    }

    //当收到礼物消息时
    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (interceptorFlag.get()) {
            LogUtil.d(TAG, "onReceiveGiftMsg -- intercepted")
            return
        }
        // This runs before the null check, so even a null message applies the one-time combo view
        // layout.
        if (!bottomLayoutSet) {
            bottomLayoutSet = true
            val layoutParams =
                binding?.comboGiftView?.layoutParams as? RelativeLayout.LayoutParams
            layoutParams?.addRule(ALIGN_PARENT_BOTTOM)
            layoutParams?.bottomMargin = 310.dp2Px
        }
        if (giftReceiveInfo == null) {
            LogUtil.i(TAG, "onReceiveGiftMsg -- giftReceiveInfo == null")
            return
        }
        if (!giftReceiveInfo.showGiftEffect()) {
            return
        }
        if (AudienceConfigManager.interceptGiftEffect(giftReceiveInfo)) {
            LogUtil.d(TAG, "onReceiveGiftMsg -- interceptGiftEffect.")
            return
        }

        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            LogUtil.e(TAG, "onReceiveGiftMsg -- roomInfo == null")
            return
        }

        val remoteGiftInfo = giftReceiveInfo.giftInfo ?: run{
            LogUtil.e(TAG, "onReceiveGiftMsg -- remote giftInfo == null")
            return
        }
        // Mutates the shared message object, which is later handed to the effects view.
        // personCount 1 marks a single receiver, while the multi handler sets the target count.
        giftReceiveInfo.roomId = ""
        giftReceiveInfo.personCount = 1

        // A count of 0 or below still gives one run. A count of 4 gives repeats at 0, 100, 200 and
        // 300 ms, each flying an icon and dispatching the effect.
        val times = kotlin.math.max(giftReceiveInfo.ignoreComboCount, 1)
        // For example, goldPrice 52 with giftNum 10 gives 520, which reaches the full-effect
        // threshold in dispatchGiftEffect.
        val goldTotal = remoteGiftInfo.goldPrice * giftReceiveInfo.giftNum
        for (repeat in 0 until times) {
            val delay = comboDelayMs * repeat
            // Each repeat flies the gift to its receiver, then plays its effect (or only its sound).
            uiHandler.postDelayed({
                showFlyingGifts(remoteGiftInfo, giftReceiveInfo.uid, listOf(giftReceiveInfo.targetUid))
                dispatchGiftEffect(giftReceiveInfo, remoteGiftInfo, goldTotal)
            }, delay)
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onReceiveMultiGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (interceptorFlag.get()) {
            LogUtil.d(TAG, "onReceiveMultiGiftMsg -- intercepted")
            return
        }
        // Besides the checks the single-gift handler makes, multi gifts are skipped while the room
        // is minimized or full play has not started.
        if (giftReceiveInfo == null || AvRoomDataManager.get().isMinimize || !AvRoomDataManager.get().isStartPlayFull) {
            LogUtil.i(TAG, "onReceiveMultiGiftMsg -- giftReceiveInfo == null || isMinimize : " + AvRoomDataManager.get().isMinimize + " || isStartPlayFull : " + !AvRoomDataManager.get().isStartPlayFull)
            return
        }
        if (CollectionUtils.isEmpty(giftReceiveInfo.getTargetUids())) {
            LogUtil.i(TAG, "onReceiveMultiGiftMsg -- giftReceiveInfo == null, but targetUids is null")
            return
        }
        if (!giftReceiveInfo.showGiftEffect()) {
            return
        }
        if (AudienceConfigManager.interceptGiftEffect(giftReceiveInfo)) {
            LogUtil.d(TAG, "onReceiveMultiGiftMsg -- interceptGiftEffect.")
            return
        }


        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo == null) {
            LogUtil.i(TAG, "onReceiveMultiGiftMsg -- roomInfo == null")
            return
        }

        val remoteGiftInfo = giftReceiveInfo.giftInfo ?: run {
            LogUtil.i(TAG, "onReceiveMultiGiftMsg -- remote giftInfo == null")
            return
        }


        val targetUids = giftReceiveInfo.getTargetUids()
        // The total counts every receiver. For example, price 20, giftNum 5 and 6 targets give
        // 600, so each repeat queues a full effect.
        val goldTotal = remoteGiftInfo.goldPrice * giftReceiveInfo.giftNum * targetUids.size
        giftReceiveInfo.personCount = targetUids.size

        val times = kotlin.math.max(giftReceiveInfo.ignoreComboCount, 1)
        for (repeat in 0 until times) {
            val delay = comboDelayMs * repeat
            uiHandler.postDelayed({
                showFlyingGifts(remoteGiftInfo, giftReceiveInfo.uid, targetUids)
                dispatchGiftEffect(giftReceiveInfo, remoteGiftInfo, goldTotal)
            }, delay)
        }
    }

    @CoreEvent(coreClientClass = IGiftCoreClient::class)
    fun onSuperGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
        if (interceptorFlag.get()) {
            LogUtil.d(TAG, "onSuperGiftMsg -- intercepted")
            return
        }
        if (giftReceiveInfo == null) {
            LogUtil.i(TAG, "onReceiveGiftMsg -- giftReceiveInfo == null")
            return
        }
        // While isEnterRoomMoreThanFifteenSecond is false, super gifts from other users are
        // dropped. The current user's own still play.
        if (!AvRoomDataManager.get().isEnterRoomMoreThanFifteenSecond && giftReceiveInfo.uid != ServiceLocator.getCore(IAuthCore::class.java).currentUid) {
            LogUtil.i(TAG, "onReceiveGiftMsg -- giftReceiveInfo == null")
            return
        }
        if (!giftReceiveInfo.showGiftEffect()) {
            return
        }
        // Super gifts skip the flying icon and the gold threshold. They reach the queue through
        // enqueueGiftEffect 100 ms later.
        val message: Message = Message.obtain(uiHandler, 0, giftReceiveInfo)
        uiHandler.sendMessageDelayed(message, 100)
    }

    /**
     * The delay counts from when each combo repeat runs, so repeat k queues at k×100+200 ms. Each
     * repeat queues the same GiftReceiveInfo object again.
     */
    fun dispatchGiftEffect(giftReceiveInfo: GiftReceiveInfo, remoteGiftInfo: GiftInfo, goldTotal: Int) {
        // 总价值达到 520 的礼物延时 200ms 发给 uiHandler，其余只播放礼物音效
        if (goldTotal >= 520) {
            uiHandler.sendMessageDelayed(Message.obtain(uiHandler, 0, giftReceiveInfo), 200)
        } else {
            GiftVoiceManager.playGiftEffect(remoteGiftInfo)
        }
    }

    fun showFlyingGifts(giftInfo: GiftInfo, senderUid: Long, targetUids: List<Long>) {
        // Copying to a local lets the null check smart-cast for the rest of the call.
        val miniGiftView = miniGiftView
        if (miniGiftView == null) {
            // 简单方式
            targetUids.forEach { targetUid ->
                var senderMicPosition = AvRoomDataManager.get().getMicPosition(senderUid)
                var targetMicPosition = AvRoomDataManager.get().getMicPosition(targetUid)
                // Without mic points, each target is skipped, so no icon is shown at all.
                val micPointSparseArray = AvRoomDataManager.get().micPoint ?: return@forEach
                var senderPos = micPointSparseArray[senderMicPosition]
                var targetPos = micPointSparseArray[targetMicPosition]
                if (targetPos == null) {
                    // Key -2 of micPoint serves as the fallback receiver point. It is copied, so
                    // later work cannot alter the stored point.
                    val defaultPos = micPointSparseArray[-2]?.let {
                        Point(it)
                    } ?: Point(defaultReceivePoint)
                    targetPos = defaultPos
                }
                Log.i(TAG, "giftTrackPools.mPoolSize : " + giftTrackPools.mPoolSize)
                // Reuses a pooled view when one is free; otherwise a new one is created.
                val imageView = giftTrackPools.acquire() ?: AppCompatImageView(context)
                val rfp: RelativeLayout.LayoutParams?
                if (senderPos != null) {
                    rfp = RelativeLayout.LayoutParams(giftWidth, giftWidth)
                    if (ScreenUtils.isRtlLayout(context)) {
                        rfp.addRule(RelativeLayout.ALIGN_PARENT_END)
                        rfp.marginEnd = senderPos.x
                    } else {
                        rfp.marginStart = senderPos.x
                    }
                    rfp.topMargin = senderPos.y
                } else {
                    // senderPos takes the top-centre spot 10 dp down, so the translations below
                    // are measured from where the icon actually starts.
                    senderPos = Point(mScreenWidth / 2 - giftWidth / 2, DensityUtils.dip2px(context, 10f))
                    rfp = RelativeLayout.LayoutParams(giftWidth, giftWidth)
                    if (ScreenUtils.isRtlLayout(context)) {
                        rfp.addRule(RelativeLayout.ALIGN_PARENT_END)
                        rfp.marginEnd = mScreenWidth / 2 - giftWidth / 2
                    } else {
                        rfp.marginStart = mScreenWidth / 2 - giftWidth / 2
                    }
                    rfp.topMargin = DensityUtils.dip2px(context, 10f)
                }
                imageView.layoutParams = rfp
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // The view is added before the animation starts. Its removal in onAnimationEnd is
                // what returns it to the pool.
                addView(imageView)

                ImageLoadHelper.load(imageView, giftInfo.getGiftUrl())


                val animationDuration = 3000L
                // These offsets place the icon's centre on centerPoint. For example, centre
                // (540,1170), sender (100,300) and a 240 px icon give left 320 and top 750. The
                // end offsets put its top-left corner on the target point.
                val left = centerPoint.x - senderPos.x - (giftWidth shr 1)
                val top = centerPoint.y - senderPos.y - (giftWidth shr 1)
                val endX = targetPos.x - senderPos.x
                val endY = targetPos.y - senderPos.y
                val tx1 = kx0
                // Timeline: 0 to 600 ms flies to the centre, 600 to 2400 ms holds there, and 2400
                // to 3000 ms eases to the receiver.
                val tx2 = Keyframe.ofFloat(.2f, left.toFloat())
                val tx3 = Keyframe.ofFloat(.4f, left.toFloat())
                tx3.interpolator = AccelerateDecelerateInterpolator()
                val tx4 = Keyframe.ofFloat(.8f, left.toFloat())
                tx4.interpolator = AccelerateDecelerateInterpolator()
                val tx5 = Keyframe.ofFloat(1f, endX.toFloat())
                tx5.interpolator = AccelerateDecelerateInterpolator()

                val ty1 = ky0
                val ty2 = Keyframe.ofFloat(.2f, top.toFloat())
                val ty3 = Keyframe.ofFloat(.4f, top.toFloat())
                ty3.interpolator = AccelerateDecelerateInterpolator()
                val ty4 = Keyframe.ofFloat(.8f, top.toFloat())
                ty4.interpolator = AccelerateDecelerateInterpolator()
                val ty5 = Keyframe.ofFloat(1f, endY.toFloat())
                ty5.interpolator = AccelerateDecelerateInterpolator()

                val holderX = PropertyValuesHolder.ofKeyframe("translationX", tx1, tx2, tx3, tx4, tx5)
                val holderY = PropertyValuesHolder.ofKeyframe("translationY", ty1, ty2, ty3, ty4, ty5)
                // holderScaleX and holderScaleY are shared by every animator; the lazy NONE mode
                // assumes all of this runs on the main thread.
                val animator = ObjectAnimator.ofPropertyValuesHolder(imageView, holderScaleX, holderScaleY, holderY, holderX)
                animator.setDuration(animationDuration)
                animator.start()
                animator.addListener(object : AnimatorListenerAdapter() {
                    // The flying icon removes itself from this view when the animation ends.
                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the drawable first keeps a pooled view from briefly showing the
                        // old gift when reused.
                        imageView.setImageDrawable(null)
                        (imageView.parent as? ViewGroup)?.removeView(imageView)
                    }
                })
            }
        } else {
            // In mini mode, missing mic points end the whole call. Unknown senders start at the
            // same top-centre spot as above.
            val micPointSparseArray = AvRoomDataManager.get().micPoint ?: return
            val senderPos: Point = micPointSparseArray.get(AvRoomDataManager.get().getMicPosition(senderUid))
                ?: Point(mScreenWidth / 2 - giftWidth / 2, DensityUtils.dip2px(context, 10f))

            // Holds one point per target uid, so it is empty only when targetUids is empty.
            val pointList = ArrayList<Point>(targetUids.size)
            for (targetUid in targetUids) {
                val targetMicPosition = AvRoomDataManager.get().getMicPosition(targetUid)
                var targetPos = micPointSparseArray[targetMicPosition] as Point?
                if (targetPos == null) {

                    val defaultPos = micPointSparseArray[-2]?.let {
                        Point(it)
                    } ?: Point(defaultReceivePoint)
                    targetPos = defaultPos
                }
                pointList.add(targetPos)
            }
            if (pointList.isEmpty()) {
                return
            }
            val giftUrl = giftInfo.giftUrl ?: ""
            // Passes copies, so changes made to these points leave centerPoint and the micPoint
            // entries unchanged.
            val point1 = Point(senderPos)
            val pointList2 = Point(centerPoint)
            val pointList3 = pointList.map {
                Point(it)
            }
            val giftFlyInfoImg = GiftFlyInfoImg(giftUrl, senderUid, targetUids, GiftFlyPath(point1, pointList2, pointList3))
            miniGiftView.addGift(giftFlyInfoImg)
        }
    }

    /** A local effect (an svga of the app's assets) on the gift effect overlay. */
    fun drawLocalSvgaEffect(assetName: String, imageRes: Int?) {
        binding?.giftEffectsView?.drawLocalSvgaEffect(assetName, imageRes)
    }

    fun setLiveState(state: Long) {
        // Forwards to the barrage layer. Does nothing once detached.
        barrageView?.setLiveState(state)
    }

    fun setInteractionGiftComboListener(listener: FragmentActionListener?) {
        binding?.let {
            it.comboGiftView?.setInteractionGiftComboListener(listener)
        }
    }

    /**
     * Passing the current view does nothing. Otherwise the previous view is reset before being
     * replaced, and null switches back to plain animation.
     */
    fun setMiniGiftView(view: MiniGiftView?) {
        val localMiniGiftView = miniGiftView
        if (localMiniGiftView === view) {
            return
        }
        localMiniGiftView?.reset()
        miniGiftView = view
    }

    fun enqueueGiftEffect(giftReceiveInfo: GiftReceiveInfo) {
        // Mirrors the mode-change observer: MS gifts are refused while a single video live room is
        // not in MS link mode.
        if (AvRoomDataManager.get().isSingleVideoLiveRoom && !msLinkMode && giftReceiveInfo.msRoomId > 0) {
            // 非MS连麦 不展示MS礼物特效
            return
        }
        // When the effects view is idle, it plays this item at once and the queue head is removed.
        // Otherwise the item waits for onGiftEffectEnd.
        giftReceiveInfoList.add(giftReceiveInfo)
        val effectsView = binding?.giftEffectsView
        if (effectsView != null && !effectsView.isEffectShowing) {
            effectsView.showGiftEffect(giftReceiveInfo, giftReceiveInfo.giftInfo)
            if (giftReceiveInfoList.removeAt(0) != null) {
                return
            }
        }
        // Logged when the effects view is busy or the binding is gone.
        LogUtil.d(TAG, "UiHandler drawGiftEffect is isAnim.")
    }

    /**
     * Is called by the effects view when an effect finishes. It plays the head and then removes
     * it, so a queue of [A, B] plays A, then B on the next end, and the chain stops when the queue
     * is empty.
     */
    override fun onGiftEffectEnd() {
        if (giftReceiveInfoList.isNotEmpty()) {
            val giftReceiveInfo = giftReceiveInfoList[0]
            binding?.let {
                it.giftEffectsView?.showGiftEffect(giftReceiveInfo, giftReceiveInfo.giftInfo)
            }
            giftReceiveInfoList.removeAt(0)
            LogUtil.d(TAG, "onGiftEffectEnd giftReceiveInfoList.size: " + giftReceiveInfoList.size + " ")
        }
    }

    companion object {
        private const val TAG = "GiftLazyView"
    }
}
