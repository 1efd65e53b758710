/*
 * A base fragment step that shows formatted text in a TextView, with top and bottom padding taken
 * from the fragment arguments. Subclasses supply formatText, and the textSource field provides the
 * raw text. The text is filled when the view is created and again on each onStart.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;

public abstract class PaddedContentStep extends BaseFragment2 {
    public abstract Spanned formatText(String str);


    public TextSource textSource;

    public TextView contentView;


    @Override
    public final void onContentViewCreated(View view, Bundle bundle) {
        contentView = (TextView) view.findViewById(R.id.com_accountkit_text);
        TextView textView = this.contentView;
        if (textView != null) {
            textView.setMovementMethod(new ClickableSpanMovement(new ClickHandler(0)));
        }
        applyContentPadding();
        refreshText();
    }


    public final void applyContentPadding() {
        if (this.contentView == null) {
            return;
        }
        BaseBundle bundle = this.argumentsBundle;
        // Missing keys fall back to 0; left and right padding keep the view's current values.
        int top = bundle.getInt("contentPaddingTop", 0);
        int bottom = bundle.getInt("contentPaddingBottom", 0);
        TextView textView = this.contentView;
        textView.setPadding(textView.getPaddingLeft(), top, this.contentView.getPaddingRight(), bottom);
    }


    public final void refreshText() {
        // Skipped until a view, a text source and an attached activity all exist, so a textSource
        // set later shows only after the next onStart or refreshText call.
        if (this.contentView != null && this.textSource != null && getActivity() != null) {
            this.contentView.setText(formatText(this.textSource.getText()));
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        refreshText();
    }
}
