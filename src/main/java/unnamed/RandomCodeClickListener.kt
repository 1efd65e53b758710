/*
 * On each click, puts a random six-digit code into a debug activity's phone number field, storing
 * the code on the activity before showing it.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.ui.example.VerificationLoginAuthDebugActivity

class RandomCodeClickListener(private val activity: VerificationLoginAuthDebugActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val defaultLength = VerificationLoginAuthDebugActivity.DEFAULT_STATE
        // The result falls in [100000, 1000000), so a random value of 0.1 gives 1.9 times 100000,
        // which is 190000.
        val number = Math.random().times(9.0).plus(1.0).times(100000.0)
        // Truncated to an integer, so the code reads like "550000".
        val newCode = number.toInt().toString()
        activity.phoneNumber = newCode
        activity.binding.phoneNumberText.setText(activity.phoneNumber)
    }
}
