/*
 * Pushes a value into a LinkNumTextView, and the mode fixed at construction decides how the value
 * is read. Mode 0 casts it to a queue count and shows formatted hint text; any other mode casts it
 * to Boolean and can only hide the view.
 */
package unnamed

import android.text.Html
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.link.LinkNumTextView
import com.pelridor.xchat_core.manager.AvRoomDataManager

class LinkNumTextUpdater(@JvmField val view: LinkNumTextView, @JvmField val mode: Int) : (Any?) -> Unit {
    /**
     * 处理输入值，更新视图显示。
     *
     * @param input mode 为 0 时为排队人数：视图已附加到窗口且 isVideoRoomLinkMSMode 为 false 时更新文本并显示视图；
     * 其他 mode 时为布尔值：视图已附加到窗口且值为 true 时隐藏视图。
     */
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // A value of any other type, including null, throws here before the attach check
                // is reached.
                val count = input as Int
                // Values that arrive after the view has left the window are dropped, so a detached
                // view is never changed.
                if (view.isAttachedToWindow) {
                    if (AvRoomDataManager.get().isVideoRoomLinkMSMode) return
                    // The hint resource is formatted with the count's text (for example "3") and
                    // the result is then parsed as HTML markup.
                    view.text =
                        Html.fromHtml(
                            java.lang.String.format(
                                ViewUtils.getString(R.string.ms_link_line_up_microphone_hint),
                                count.toString()
                            )
                        )
                    view.visibility = View.VISIBLE
                    // AutoDismissRunnable with argument 3 is queued on the view instead of being
                    // run now, so it executes after this call returns.
                    view.post(AutoDismissRunnable(view, 3))
                }
            }

            // Mode 1 and the else branch do the same thing; false leaves visibility unchanged, so
            // these branches never show the view again.
            1 -> {
                val hide = input as Boolean
                if (view.isAttachedToWindow) {
                    if (hide) {
                        view.visibility = View.GONE
                    }
                }
            }

            else -> {
                val hide = input as Boolean
                if (view.isAttachedToWindow) {
                    if (hide) {
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }
}
