package notification

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Application
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.caltevio.mobile.R
import com.caltevio.mobile.global.bean.NotificationInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.qualerix.library_utils.log.LogUtil
import unnamed.ActivityStack
import unnamed.DensityUtils
import unnamed.FloatingWindow
import unnamed.WindowAnimation

/**
 * The floating notification window of GlobalNotificationManager (over other apps while a call or
 * message waits): it keeps the entry it shows, binds it into global_notification_layout (avatar,
 * side icon, message; the icon shakes for a ringing call) and hands taps on it to the listener.
 */
class NotificationQueue<T : NotificationInfo> {

    private var window: FloatingWindow? = null
    private var view: View? = null
    private var current: T? = null
    private var clickListener: ((T) -> Unit)? = null
    private var shake: ObjectAnimator? = null

    /** The entry last bound, or null before the first [update]. */
    fun current(): T? = current

    fun setOnClickListener(listener: (T) -> Unit) {
        clickListener = listener
    }

    /** Runs [action] on the window's view after [delayMillis]; nothing runs before the first [show]. */
    fun postDelayed(action: () -> Unit, delayMillis: Long) {
        view?.postDelayed(action, delayMillis)
    }

    /**
     * The view and window are built on the first call (needs a live top activity), later calls
     * show the same window again.
     */
    fun show() {
        val activity = ActivityStack.getInstance().getTopActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            LogUtil.i("GlobalNotificationWindow", "-->show-->no activity alive")
            return
        }
        window?.let {
            it.show()
            return
        }
        val content = View.inflate(activity.applicationContext, R.layout.global_notification_layout, null)
        view = content
        content.findViewById<View>(R.id.root_layout).setOnClickListener {
            current?.let { info -> clickListener?.invoke(info) }
        }
        val floating = FloatingWindow(BasicConfig.INSTANCE.appContext as Application)
        // TYPE_APPLICATION_OVERLAY from O on, TYPE_SYSTEM_ALERT before
        floating.layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        floating.updateLayout()
        window = floating
        floating.setContentView(content)
        floating.layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        floating.updateLayout()
        floating.setMargin(DensityUtils.dp2px(120))
        floating.setAnimation(WindowAnimation())
        floating.setDraggable()
        floating.show()
        current?.let { bind(content, it) }
    }

    fun hide() {
        window?.dismiss()
    }

    /** Keeps [info] as the current entry and shows it in the window when the window exists. */
    fun update(info: T) {
        current = info
        view?.let { bind(it, info) }
    }

    private fun bind(view: View, info: T) {
        val avatarView = view.findViewById<ImageView>(R.id.iv_avatar)
        val msgView = view.findViewById<TextView>(R.id.tv_msg)
        val iconView = view.findViewById<ImageView>(R.id.iv_img)
        if (info.avatar != null) {
            Glide.with(view).load(info.avatar).error(info.defaultIcon).into(avatarView)
        } else {
            avatarView.setImageResource(info.defaultIcon)
        }
        // a non-positive icon means none: the side image is hidden
        if (info.icon > 0) {
            iconView.setImageResource(info.icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
        val msg = info.msg
        msgView.text = msg
        msgView.visibility = if (msg != null) View.VISIBLE else View.GONE
        shake?.cancel()
        shake = null
        iconView.rotation = 0f
        iconView.scaleX = 1f
        iconView.scaleY = 1f
        // a ringing call (type 1) shakes the icon until another entry is bound
        if (info.messageType == 1) {
            shake = ObjectAnimator.ofPropertyValuesHolder(
                iconView, pulse(View.SCALE_X), pulse(View.SCALE_Y), swing()
            ).setDuration(2500L).apply {
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
    }

    /** 1 -> 0.9 -> 1.1 (held) -> 1 over the animation. */
    private fun pulse(property: android.util.Property<View, Float>) = PropertyValuesHolder.ofKeyframe(
        property, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f),
        Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1f)
    )

    /** Swings between -15 and 15 degrees and back to 0. */
    private fun swing() = PropertyValuesHolder.ofKeyframe(
        View.ROTATION, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -15f), Keyframe.ofFloat(0.2f, -15f),
        Keyframe.ofFloat(0.3f, 15f), Keyframe.ofFloat(0.4f, -15f), Keyframe.ofFloat(0.5f, 15f),
        Keyframe.ofFloat(0.6f, -15f), Keyframe.ofFloat(0.7f, 15f), Keyframe.ofFloat(0.8f, -15f),
        Keyframe.ofFloat(0.9f, 15f), Keyframe.ofFloat(1f, 0f)
    )
}
