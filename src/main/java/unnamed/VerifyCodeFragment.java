/*
 * Login step screen that shows the code-sent prompt with the destination text turned into a
 * tappable DestinationClickSpan.
 */
package unnamed;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import com.caltevio.mobile.R;

public final class VerifyCodeFragment extends BaseLoginFragment {
    public VerifyCodeFragment() {}

    @Override
    public final void updatePrompt() {
        // getString would throw IllegalStateException while the fragment is detached, so nothing
        // runs until it is added and a destination exists.
        if (this.isAdded() && this.destination != null) {
            SpannableString text = new SpannableString(this.getString(R.string.com_accountkit_enter_code_sent_to,
                    this.destination.toString()));
            DestinationClickSpan span = new DestinationClickSpan(this);
            int start = text.toString().indexOf(this.destination.toString());
            // Covers the first occurrence of the destination text; 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            text.setSpan(span, start, this.destination.toString().length() + start, 33);
            this.promptView.setText(text);
            this.promptView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public VerifyCodeFragment(int i) {}
}
