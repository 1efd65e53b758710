/*
 * Shows the confirmation-code screen's heading, choosing between a title and a tappable
 * phone-number message by the channel that delivered the code.
 */
package unnamed;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import com.facebook.accountkit.ui.NotificationChannel;
import com.caltevio.mobile.R;

public final class ConfirmationCodeFragment extends BaseLoginFragment {
    public NotificationChannel notificationChannel;

    public ConfirmationCodeFragment() {}

    @Override
    public final void showConfirmationText() {
        // isAdded guards getString and setTitle, which need an attached fragment, and nothing is
        // shown until a notification channel has been set.
        if (isAdded() && notificationChannel != null) {
            switch (notificationChannel) {
                case FACEBOOK:
                    if (this.isCodeEntry) {
                        setTitle(R.string.com_accountkit_verify_confirmation_code_title);
                    } else {
                        setTitle(R.string.com_accountkit_facebook_code_entry_title);
                    }
                    break;
                // Every channel other than FACEBOOK needs the phone number, and the method returns
                // without change until it is known.
                default:
                    PhoneNumber phoneNumber = this.phoneNumber;
                    if (phoneNumber == null) {
                        return;
                    }
                    String phoneString = phoneNumber.toRtlSafeString();
                    String str = "";
                    // In code-entry mode the text is the colon title with the number on its own
                    // line; otherwise the number is formatted into the enter_code_sent_to string.
                    if (this.isCodeEntry) {
                        str = str + getString(R.string.com_accountkit_verify_confirmation_code_title_colon);
                        str = str + "\n" + phoneString;
                    } else {
                        str = getString(R.string.com_accountkit_enter_code_sent_to, phoneString);
                    }
                    SpannableString ss = new SpannableString(str);
                    PhoneNumberSpan phoneNumberSpan = new PhoneNumberSpan(this);
                    int phoneStart = ss.toString().indexOf(phoneString);
                    // The span covers only the phone-number substring, and flag 33 is
                    // Spanned.SPAN_INCLUSIVE_INCLUSIVE; setting LinkMovementMethod below is what
                    // lets taps on the span reach it.
                    ss.setSpan(phoneNumberSpan, phoneStart, phoneString.length() + phoneStart, 33);

                    this.messageText.setText(ss);
                    this.messageText.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
            }
        }
    }

    public ConfirmationCodeFragment(int ignored) {}
}
