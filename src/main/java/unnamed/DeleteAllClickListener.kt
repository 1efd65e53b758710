package unnamed

import android.view.View
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity

/**
 * The clear icon of the phone login screen's number field (shown while the field has text, see
 * the field's text watcher): empties the field.
 */
class DeleteAllClickListener(val view: View, val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity._binding.etContent.setText("")
    }
}
