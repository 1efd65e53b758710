/*
 * Stand-in for XPopup's builder (XPopup.Builder), under the name the app's popups use: it sets whether the back key
 * and a touch outside the content close the popup (DialogPopupView, the stand-in of XPopup's popups) and hands the
 * popup back to be shown. XPopup is not served.
 */
package popup;

import android.content.Context;

import unnamed.DialogPopupView;
import unnamed.PopupInfo;

public final class DialogBuilders {

    public static final class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        /** Whether the back key closes the popup. */
        public Builder cancel(boolean cancelable) {
            info.dismissOnBack = cancelable;
            return this;
        }

        /** Whether a touch outside the popup's content closes it. */
        public Builder canceledOnTouchOutside(boolean canceled) {
            info.dismissOnTouchOutside = canceled;
            return this;
        }

        /** The popup, with these settings, ready to show. */
        public <T extends DialogPopupView> T custom(T popup) {
            popup.popupInfo = info;
            return popup;
        }
    }
}
