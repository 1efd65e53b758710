package unnamed

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.caltevio.mobile.R
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * The app's loading popup (in the manner of XPopup's LoadingPopupView): a spinner with an
 * optional title, centred over a dimmed window until it is dismissed.
 */
class LoadingPopup(context: Context) : DialogPopupView(context) {
    @JvmField
    var title: CharSequence? = null

    /** Spinner turns without end; ProgressBar shows a bar. */
    @JvmField
    var style: LoadingPopupView.Style = LoadingPopupView.Style.Spinner

    override fun getImplLayoutId(): Int = R.layout.dialog_loading_popup

    override fun onCreate() {
        setup()
    }

    /** Shows the current title and style; before the popup is first shown there is nothing to set. */
    fun setup() {
        val view = popupImplView ?: return
        view.findViewById<TextView>(R.id.tv_title).apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<ProgressBar>(R.id.progress_bar).isIndeterminate = style == LoadingPopupView.Style.Spinner
    }
}
