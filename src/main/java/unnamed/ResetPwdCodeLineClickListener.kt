/*
 * On each click, hands the activity's top line and code input views to
 * ResetPwdActivity.bindCodeView.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity

class ResetPwdCodeLineClickListener(val activity: ResetPwdActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ResetPwdActivity.bindCodeView(activity._binding.topLine, activity._binding.codeEdit)
    }
}
