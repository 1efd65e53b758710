/*
 * Floating, draggable mini-window for a minimised room, driven by chat-room events that arrive
 * while the view is attached. onAttachedToWindow subscribes and onDetachedFromWindow disposes the
 * subscription. In between, onRoomEvent either resets the view to hidden or fills one of two
 * layouts from the room info. Room type 3 shows the expanded group with a spinning icon and
 * subtitle through showTip, and type 6 shows the collapsed group and binds a remote video view
 * into container. onTouchEvent moves the view within the screen while dragging and treats a short
 * press as a tap that reopens the current room or leaves it.
 */
package com.caltevio.mobile.ui.widget.minimize

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.svg.SVGAParserManager
import io.reactivex.internal.subscribers.LambdaSubscriber
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.databinding.LayoutWidgetMinimizeBinding
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.user.IUserCore
import io.agora.rtc2.video.VideoCanvas
import unnamed.DataBinderUtil
import unnamed.GlideImageLoader
import com.caltevio.mobile.presenter.home.MainPresenter
import unnamed.ScreenMetricsUtil
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.SvgaAnimationCallback
import unnamed.ViewUtils
import unnamed.WeakRefHolder
import unnamed.RoomNavigator
import unnamed.cornerDrawable
import unnamed.throttleFirstClick

/**
 *
 *  <p> widget 房间显示最小化控件
 *
 */
class MinimizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The delegate is held through WeakRefHolder. exitRoom acts only when it is a MainActivity
     * whose presenter is a MainPresenter.
     */
    private val delegateHolder = WeakRefHolder<MinimizeView, MinimizeViewDelegate>()
    var _delegate by delegateHolder

    private val binding: LayoutWidgetMinimizeBinding

    /**
     * Set while the view is attached; disposed and cleared when it is detached.
     */
    private var chatRoomSubscriber: LambdaSubscriber<*>? = null
    /**
     * Raw finger position and view position at ACTION_DOWN; each move offsets the view by how far
     * the finger has travelled since then.
     */
    private var touchDownRawX: Float = 0f
    private var touchDownRawY: Float = 0f
    private var startX = 0f
    private var startY = 0f
    /**
     * A press shorter than clickTimeout, 150 ms, counts as a tap.
     */
    private var pressTime = 0L
    private val clickTimeout = 150

    private val screenWidth: Int = ScreenMetricsUtil.getScreenWidth(context)

    private val screenHeight: Int = ScreenMetricsUtil.getScreenHeight(context)

    /**
     * Upper limit for drags: the view's y never goes above this value.
     */
    val statusBarHeight: Int = ScreenMetricsUtil.getStatusBarHeight(context)

    /**
     * Recomputed on every ACTION_DOWN, because width is known only after layout. maxY keeps 70dp
     * clear of the screen bottom, and the view's height is subtracted again when y is clamped.
     */
    private var maxX: Int = 0
    private var maxY: Int = 0

    init {
        binding = DataBinderUtil.inflateBinding(LayoutInflater.from(context), R.layout.layout_widget_minimize, this, true)

        // 计算可拖动的最大范围
        maxX = screenWidth - this.width
        maxY = screenHeight - ScreenMetricsUtil.dp2px(context, 70f)
        background = 11.cornerDrawable()
        // Nothing shows until a room is minimised (event 171).
        visibility = View.GONE

        // Flips crownIcon's selected state and passes the new state to setRemoteMute.
        binding.crownIcon.throttleFirstClick {
            binding.crownIcon.isSelected = !binding.crownIcon.isSelected
            RtcEngineManager.get().setRemoteMute(binding.crownIcon.isSelected)
        }
    }

    /**
     * Stops every animation, removes the embedded video views and hides the widget. It runs for
     * room-ending events and for unknown room types.
     */
    fun reset() {
        binding.apply {
            closeIcon.clearAnimation()
            svgaAnimation.a()
            svgaAnimation.l()
            svgaAnimation.clearAnimation()
            container.clearAnimation()
            container.removeAllViews()
        }

        visibility = View.GONE
    }

    /**
     *  展示提示控件
     *  @param url 房间icon
     *  @param text 房间subTitle
     */
    fun showTip(url: String?, text: String?) {
        visibility = View.VISIBLE
        binding.apply {

            closeIcon.clearAnimation()
            // Clearing first restarts the rotation, so repeated calls do not stack animations.
            closeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_anim).apply {
                interpolator = LinearInterpolator()
            })
            SVGAParserManager.decodeFromAssets("audio.svga", object : SvgaAnimationCallback {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaAnimation.setImageDrawable(SVGADrawable(videoItem))
                    svgaAnimation.i()
                }

                // A decode error leaves svgaAnimation unchanged.
                override fun onError() {}
            })

            subtitleText.text = text
        }

        GlideImageLoader.loadImageWithDefaults(binding.closeIcon, url, true, 0, 4)
    }


    override fun onAttachedToWindow() {
        // Subscribes on every attach. The cast to LambdaSubscriber lets onDetachedFromWindow check
        // isDisposed and dispose it.
        chatRoomSubscriber = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe { onRoomEvent(it) } as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    /**
     * A null event or event 0 changes nothing; events 2, 32 and the room left (129) reset the view,
     * and 171 redraws it from the room info.
     */
    private fun onRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null || roomEvent.event == 0) return
        val event = roomEvent.event
        if (event == 2 || event == 32 || event == RoomEvent.ROOM_EXIT) {
            reset()
            return
        }
        // Only ROOM_MINIMIZE goes further; any other event leaves the view as it is.
        if (event != RoomEvent.ROOM_MINIMIZE) return
        // A minimise event without roomInfo changes nothing.
        val roomInfo = roomEvent.roomInfo ?: return
        // Any type other than 3 or 6 hides the widget through reset.
        when (roomInfo.type) {
            3 -> binding.apply {
                expandedGroup.visibility = View.VISIBLE
                collapsedGroup.visibility = View.GONE
                titleText.text = roomInfo.erbanNo.toString()
                ViewUtils.setClickListener(avatarImage) { exitRoom() }
                // The room's own avatar and nick are used when both are set. Otherwise the cached
                // user for roomInfo.uid is used. Failing both, an empty url is shown with the room
                // title, then its nick, then the app name.
                if (!roomInfo.avatar.isNullOrEmpty() && !roomInfo.nick.isNullOrEmpty()) {
                    showTip(roomInfo.avatar, roomInfo.nick)
                } else {
                    val user = ServiceLocator.get(IUserCore::class.java)?.getCacheUserInfoByUid(roomInfo.uid)
                    if (user != null) {
                        showTip(user.avatar, user.nick)
                    } else {
                        showTip("", when {
                            StringFormatUtils.isNotEmpty(roomInfo.title) -> roomInfo.title
                            StringFormatUtils.isNotEmpty(roomInfo.nick) -> roomInfo.nick
                            else -> context.getString(R.string.caltevio_app_name)
                        })
                    }
                }
            }
            6 -> binding.apply {
                visibility = View.VISIBLE
                expandedGroup.visibility = View.GONE
                collapsedGroup.visibility = View.VISIBLE
                GlideImageLoader.loadRoundedImage(tagIcon, roomInfo.avatar, R.dimen.dp_6, R.drawable.nim_avatar_default)
                GlideImageLoader.loadImageWithDefaults(giftIcon, roomInfo.avatar, true, 0, 4)
                ViewUtils.setClickListener(coinIcon) { exitRoom() }
                // container is visible only while that uid is on the mic, but the remote view is
                // set up either way.
                container.visibility = if (AvRoomDataManager.get().isOnMic(roomInfo.uid)) View.VISIBLE else View.GONE
                RtcEngineClient.getLastSurfaceView(container)
                // container's first child is used as the render surface, and uid is narrowed with
                // toInt().
                RtcEngineManager.get().setUpRemoteView(VideoCanvas(container.getChildAt(0), 1, roomInfo.uid.toInt()))
            }
            else -> reset()
        }
    }

    /** The close control: leaves the room through the main screen's presenter. */
    private fun exitRoom() {
        ((_delegate as? MainActivity)?.mvpPresenter as? MainPresenter)?.exitRoom()
    }

    override fun onDetachedFromWindow() {
        // dispose is skipped when the stream has already ended.
        chatRoomSubscriber?.takeUnless { it.isDisposed }?.dispose()
        chatRoomSubscriber = null
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Example: a down at t=1000 and an up at t=1120 give 120 < 150, so it is a tap.
                // Only the duration is checked, so a quick drag also counts as a tap.
                val pressDuration = System.currentTimeMillis() - pressTime
                if (pressDuration < clickTimeout && visibility == View.VISIBLE) {

                    _delegate?.apply {
                        // This cast assumes the delegate is a MainActivity whose presenter is a
                        // MainPresenter; any other delegate throws ClassCastException.
                        val activity = this as MainActivity
                        with(activity.mvpPresenter as MainPresenter) {
                            AvRoomDataManager.get().getCurrentRoomInfo()?.let {
                                // With a current room, the tap reopens it; without one, it leaves
                                // through exitRoom.
                                RoomNavigator.enterRoom(activity, it.uid, it.getType())
                                true
                            } ?: run {
                                exitRoom()
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                startX = x
                startY = y
                touchDownRawX = event.rawX
                touchDownRawY = event.rawY
                maxX = screenWidth - this.width
                maxY = screenHeight - ScreenMetricsUtil.dp2px(context, 70f)
                // Returning true claims the gesture, so the MOVE and UP events reach this view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: a down at raw x 500 with view x 300, and a finger now at 560, give 560
                // + 300 - 500 = 360, which is then clamped to 0..maxX.
                var moveX = event.rawX + startX - touchDownRawX
                if (moveX < 0) moveX = 0f
                x = if (moveX > maxX) maxX.toFloat() else moveX

                var moveY = event.rawY + startY - touchDownRawY
                if (moveY < statusBarHeight) moveY = statusBarHeight.toFloat()
                // y stays between statusBarHeight and maxY - height, so the bottom edge never
                // passes maxY. If that range is empty, the lower limit wins.
                y = if (moveY > maxY - height) (maxY - height).toFloat() else moveY
            }
            else -> {}
        }

        // Every other action is consumed as well.
        return true
    }
}
