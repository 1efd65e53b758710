/*
 * Clickable span for the login screen that opens the user agreement address in
 * CommonWebViewActivity and draws its text white on a transparent background.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.constant.BaseUrl;

public final class UserAgreementSpan extends ClickableSpan {
    public final LoginActivity activity;

    public UserAgreementSpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.getClass();
        CommonWebViewActivity.start(this.activity, BaseUrl.USER_AGREEMENT);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        // The base call applies the link colour and underline first; setting the colour afterwards
        // replaces the link colour but keeps the underline.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.bgColor = Color.TRANSPARENT;
    }
}
