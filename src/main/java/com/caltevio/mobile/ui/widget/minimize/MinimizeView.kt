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
import unnamed.ActionCallback2Screens
import unnamed.ActivityUtils
import unnamed.CallbackAdapter
import unnamed.DataBinderUtil
import unnamed.GlideImageLoader
import com.caltevio.mobile.presenter.home.MainPresenter
import unnamed.MultiCaseLambda
import unnamed.ScreenUtil2
import unnamed.SwitchFunction2
import unnamed.WeakRefHolder
import unnamed.WidgetMinimizeBinding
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
     * The delegate is held through a weak reference, so this view does not keep the activity
     * alive; _delegate reads null once it has been collected.
     */
    private val delegateHolder = WeakRefHolder<MinimizeViewDelegate>()
    var _delegate by delegateHolder

    private val binding: WidgetMinimizeBinding

    private var chatRoomSubscriber: LambdaSubscriber<*>? = null
    private var touchDownRawX: Float = 0f
    private var touchDownRawY: Float = 0f
    private var startX = 0f
    private var startY = 0f
    private var pressTime = 0L
    /**
     * Milliseconds. A press released sooner than this counts as a tap, and drag distance is not
     * checked.
     */
    private val clickTimeout = 150

    private val screenWidth: Int = ScreenUtil2.getScreenWidth(context)

    private val screenHeight: Int = ScreenUtil2.getScreenHeight(context)

    val statusBarHeight: Int = ScreenUtil2.getStatusBarHeight(context)

    private var maxX: Int = 0
    private var maxY: Int = 0

    init {
        binding = DataBinderUtil.inflateBinding(LayoutInflater.from(context), R.layout.layout_widget_minimize, this, true)

        // 计算可拖动的最大范围
        maxX = screenWidth - this.width
        // The bottom limit reserves 70dp at the screen bottom, and ACTION_MOVE also subtracts the
        // view height.
        maxY = screenHeight - ScreenUtil2.dp2px(context, 70f)
        ActivityUtils.setViewBackground(this, 11.cornerDrawable())

        binding.crownIcon.throttleFirstClick(SwitchFunction2(this, 8))
    }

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
            closeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_anim).apply {
                interpolator = LinearInterpolator()
            })
            SVGAParserManager.decodeFromAssets("audio.svga", ActionCallback2Screens(this@MinimizeView, 17))

            subtitleText.text = text
        }

        GlideImageLoader.loadImageWithDefaults(binding.closeIcon, url, true)
    }


    override fun onAttachedToWindow() {
        // The subscription exists only while attached, so chat room events are never handled for a
        // detached view; onDetachedFromWindow releases it.
        chatRoomSubscriber = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(CallbackAdapter(MultiCaseLambda(this, 7), 10)) as LambdaSubscriber<*>
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // The reference is cleared even when the subscriber was already disposed, so the next
        // attach always starts from a fresh subscription.
        chatRoomSubscriber?.takeUnless { it.isDisposed }?.dispose()
        chatRoomSubscriber = null
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val pressDuration = System.currentTimeMillis() - pressTime
                if (pressDuration < clickTimeout && visibility == View.VISIBLE) {

                    _delegate?.apply {
                        // This cast assumes the delegate is a MainActivity whose presenter is a
                        // MainPresenter; any other delegate throws ClassCastException.
                        val activity = this as MainActivity
                        with(activity.mvpPresenter as MainPresenter) {
                            // A tap reopens the current room; with no current room the presenter's
                            // exitRoom runs instead.
                            AvRoomDataManager.get().getCurrentRoomInfo()?.let {
                                RoomNavigator.openRoom(activity, it.uid, it.getType())
                                true
                            } ?: run {
                                exitRoom()
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // The view position and raw pointer position are saved together, so a move adds
                // only the finger's offset to the starting position and the view never jumps.
                pressTime = System.currentTimeMillis()
                startX = x
                startY = y
                touchDownRawX = event.rawX
                touchDownRawY = event.rawY
                maxX = screenWidth - this.width
                maxY = screenHeight - ScreenUtil2.dp2px(context, 70f)
                // Returning true on DOWN is required to receive the later MOVE and UP events.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                var moveX = event.rawX + startX - touchDownRawX
                if (moveX < 0) moveX = 0f
                // x is clamped to 0..maxX. Example: a 1080px screen and a 200px view give maxX =
                // 880.
                x = if (moveX > maxX) maxX.toFloat() else moveX

                var moveY = event.rawY + startY - touchDownRawY
                if (moveY < statusBarHeight) moveY = statusBarHeight.toFloat()
                // y stays below the status bar and its bottom edge stays above the reserved 70dp
                // strip.
                y = if (moveY > maxY - height) (maxY - height).toFloat() else moveY
            }
            else -> {}
        }

        return true
    }
}
