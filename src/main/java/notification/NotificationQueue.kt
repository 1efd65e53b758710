package notification

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.caltevio.mobile.global.bean.NotificationInfo
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.DensityUtils
import unnamed.GlideImageLoader

/**
 * The floating notice over other apps (GlobalNotificationManager; it needs the overlay permission
 * that Permission asks for): it shows the current entry, its avatar and its icon (the app's icon
 * when it has none). update sets the entry and shows the window; hide takes the window away and
 * show brings it back; a tap hands the entry shown to the click listener.
 */
class NotificationQueue<T : NotificationInfo> {
    private val handler = Handler(Looper.getMainLooper())
    private var entry: T? = null
    private var clickListener: ((T) -> Unit)? = null
    private var window: LinearLayout? = null
    private var avatarView: ImageView? = null
    private var iconView: ImageView? = null

    fun current(): T? = entry

    fun setOnClickListener(listener: (T) -> Unit) {
        clickListener = listener
    }

    fun postDelayed(action: Runnable, delayMillis: Long) {
        handler.postDelayed(action, delayMillis)
    }

    fun update(data: T) {
        entry = data
        handler.post { show() }
    }

    /** Shows the window with the current entry; without the overlay permission nothing shows. */
    fun show() {
        val context = BasicConfig.INSTANCE.appContext ?: return
        if (!Settings.canDrawOverlays(context)) return
        val manager = context.getSystemService(WindowManager::class.java)
        if (window == null) {
            val size = DensityUtils.dp2px(48f)
            val layout = LinearLayout(context)
            avatarView = ImageView(context).also { layout.addView(it, LinearLayout.LayoutParams(size, size)) }
            iconView = ImageView(context).also { layout.addView(it, LinearLayout.LayoutParams(size / 2, size / 2)) }
            layout.setOnClickListener { entry?.let { clickListener?.invoke(it) } }
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
            )
            params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            manager.addView(layout, params)
            window = layout
        }
        val info = entry ?: return
        iconView?.setImageResource(if (info.icon != 0) info.icon else info.defaultIcon)
        avatarView?.let { GlideImageLoader.loadCircleAvatar(it, info.avatar) }
    }

    fun hide() {
        val layout = window ?: return
        window = null
        BasicConfig.INSTANCE.appContext?.getSystemService(WindowManager::class.java)?.removeView(layout)
    }
}
