package unnamed

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.bean.UserInfo

/**
 * The "matching" float of the guild video match (GuildMatchHelper): a small window with the
 * user's avatar that the finger can move, over the screen it is shown on (over other apps when
 * [show] is told overlay); its cancel ends the match. The helper shows a new one on every resumed
 * screen at the place of the one before ([getPosition]).
 */
class DownLoadResult {

    private var window: FloatingWindow? = null

    fun show(
        activity: FragmentActivity?,
        userInfo: UserInfo,
        overlay: Boolean,
        position: IntArray?,
        onCancel: (View) -> Unit,
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val floating = FloatingWindow(if (overlay) activity.applicationContext else activity)
        val content = View.inflate(activity, R.layout.layout_guild_match_float, null)
        GlideImageLoader.loadImageWithCurrentDrawable(content.findViewById<ImageView>(R.id.iv_avatar), userInfo.avatar)
        floating.setContentView(content)
        floating.layoutParams.gravity = Gravity.TOP or Gravity.START
        if (position != null && position.size >= 2) {
            floating.layoutParams.x = position[0]
            floating.layoutParams.y = position[1]
        } else {
            floating.setMargin(DensityUtils.dp2px(120))
        }
        floating.setDraggable()
        floating.setOnClickListener(R.id.iv_cancel) { w, view ->
            w.dismiss()
            onCancel(view)
        }
        floating.show()
        window = floating
    }

    /** Where the float stands now (x, y from the top start corner), or null when none was shown. */
    fun getPosition(): IntArray? = window?.let { intArrayOf(it.layoutParams.x, it.layoutParams.y) }

    fun dismiss() {
        window?.dismiss()
    }

    /** Drops the window after [dismiss], so nothing of the screen it stood on is kept. */
    fun release() {
        window = null
    }
}
