package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.caltevio.mobile.R

/**
 * The app's centred confirm popup (in the manner of XPopup's confirm popup): an optional title, the content,
 * and the confirm and cancel buttons (cancel hidden on request; empty button texts read Confirm and Cancel).
 * Either button closes the popup, then runs its listener.
 */
class ConfirmPopup @JvmOverloads constructor(
    context: Context,
    @JvmField var isHideCancel: Boolean = false,
    @JvmField var title: CharSequence? = null,
    @JvmField var content: CharSequence? = null,
    @JvmField var confirmText: CharSequence? = null,
    @JvmField var cancelText: CharSequence? = null,
    @JvmField var cancelListener: Function0<Unit>? = null,
    @JvmField var confirmListener: Function0<Unit>? = null
) : DialogPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_confirm_popup

    override fun onCreate() {
        val view = popupImplView
        view.findViewById<TextView>(R.id.tv_title).apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_content).text = content
        view.findViewById<TextView>(R.id.tv_confirm).apply {
            text = if (confirmText.isNullOrEmpty()) context.getString(R.string.confirm) else confirmText
            setOnClickListener {
                dismiss()
                confirmListener?.invoke()
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).apply {
            text = if (cancelText.isNullOrEmpty()) context.getString(R.string.cancel) else cancelText
            visibility = if (isHideCancel) View.GONE else View.VISIBLE
            setOnClickListener {
                dismiss()
                cancelListener?.invoke()
            }
        }
    }
}
