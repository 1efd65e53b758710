package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

/**
 * Clickable link that opens the privacy policy page from the login screen, drawn like the
 * user agreement link beside it.
 */
public final class PrivacySpanListener extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacySpanListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonWebViewActivity.start(this.activity, BaseUrl.PRIVACY_POLICY);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.bgColor = Color.TRANSPARENT;
    }
}
