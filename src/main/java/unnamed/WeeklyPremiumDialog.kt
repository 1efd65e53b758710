package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.caltevio.mobile.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The weekly premium popup over the main screen (MainActivityWeeklyPopup): a card with the
 * voucher's amount and the time it runs out, laid over the given layout on a dimmed backdrop.
 * A tap on the backdrop or on the card's close mark takes it away and runs onDismiss once.
 */
class WeeklyPremiumDialog(private val activity: Activity) {

    /** amount: the voucher's value; expireAt: when it runs out (ms); every type looks the same. */
    fun show(parent: ViewGroup, amount: Int, expireAt: Long, type: Int, onDismiss: () -> Unit) {
        val backdrop = FrameLayout(activity)
        backdrop.setBackgroundColor(0x99000000.toInt())
        val card = LinearLayout(activity)
        card.orientation = LinearLayout.VERTICAL
        card.gravity = Gravity.CENTER_HORIZONTAL
        val pad = DensityUtils.dp2px(20f)
        card.setPadding(pad, pad / 2, pad, pad)
        card.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = pad / 2f
        }
        val close = TextView(activity).apply { text = "×"; textSize = 20f }
        card.addView(close, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.END })
        card.addView(TextView(activity).apply {
            text = activity.getString(R.string.weekly_premium_voucher, amount)
            textSize = 22f
            setTextColor(Color.BLACK)
        })
        val until = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(expireAt))
        card.addView(TextView(activity).apply {
            text = activity.getString(R.string.weekly_premium_expires, until)
            setTextColor(Color.DKGRAY)
        })
        backdrop.addView(card, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        // Taps on the card itself do not reach the backdrop.
        card.isClickable = true
        var dismissed = false
        val dismiss = {
            if (!dismissed) {
                dismissed = true
                parent.removeView(backdrop)
                onDismiss()
            }
        }
        close.setOnClickListener { dismiss() }
        backdrop.setOnClickListener { dismiss() }
        parent.addView(backdrop, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
}
