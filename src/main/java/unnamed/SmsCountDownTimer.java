/*
 * Counts down and shows the remaining whole seconds on a TextView, keeping it unclickable until
 * the timer finishes. It then restores the view's clickability and its label. The sendCodeInfo,
 * textView and textColor fields are set by the caller before the timer starts. With sendCodeInfo
 * set, a null textView is skipped. Without it, textView must be non-null, and the tick text gets a
 * colour span.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public final class SmsCountDownTimer extends CountDownTimer {
    public SmsSendInfo sendCodeInfo;
    public TextView textView;
    public int textColor;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SmsSendInfo smsSendInfo = this.sendCodeInfo;
        TextView textView = this.textView;
        if (smsSendInfo != null) {
            if (textView != null) {
                textView.setClickable(true);
            }
            if (textView != null) {
                // The finish label comes from sendCodeInfo; without one, the get_sms string
                // resource is used instead.
                textView.setText(smsSendInfo.info.sendCodeText);
                return;
            }
            return;
        }
        textView.setText(BasicConfig.INSTANCE.getAppContext().getResources().getString(R.string.get_sms));
        textView.setClickable(true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        SmsSendInfo smsSendInfo = this.sendCodeInfo;
        TextView textView = this.textView;
        if (smsSendInfo != null) {
            if (textView != null) {
                textView.setClickable(false);
            }
            if (textView != null) {
                // Milliseconds are divided by 1000 using integer division, so 59,400 ms shows as
                // "59s".
                textView.setText((j / 1000) + "s");
                return;
            }
            return;
        }
        textView.setClickable(false);
        textView.setText((j / 1000) + "s");
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.textColor);
        try {
            // Only the first two characters get the colour. For "120s" that is "12", and for "5s"
            // it covers the whole text.
            spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
