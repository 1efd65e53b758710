/*
 * Full-screen Dialog that hosts a PopupView: onCreate sets up the window from the view's popupInfo
 * and then uses the view as the content. onWindowFocusChanged focuses a moved-up popup again when
 * the dialog regains focus. The popupView field is shared state and must be assigned before
 * onCreate runs, or the dialog is left without content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.lxj.xpopup.enums.PopupStatus;

public final class PopupDialog extends Dialog {
    public PopupView popupView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window setup runs only when the window, popupView and popupInfo are all present, and
        // every setting is applied before setContentView.
        if (getWindow() != null) {
            PopupView my = this.popupView;
            if (my != null) {
                if (my.popupInfo != null) {
                    if (my.popupInfo.keepScreenOn) {
                        getWindow().addFlags(128);
                    }
                    getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    getWindow().getAttributes().format = -2;
                    getWindow().setFlags(16777216, 16777216);
                    getWindow().setSoftInputMode(16);
                    getWindow().setLayout(-1, -1);
                    getWindow().getDecorView().setSystemUiVisibility(1280);
                    getWindow().setBackgroundDrawable(null);
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    // The mask clears only bits 0x04000000 and 0x08000000 of the window flags; the
                    // changed attributes take effect only once they are written back with
                    // setAttributes.
                    attributes.flags &= 0xf3ffffff;
                    getWindow().setAttributes(attributes);
                    if (Build.VERSION.SDK_INT < 35) {
                        getWindow().setStatusBarColor(0);
                    }
                    this.popupView.popupInfo.getClass();
                    int i = PopupUtils.screenMode;
                    getWindow().addFlags(Integer.MIN_VALUE);
                    this.popupView.popupInfo.getClass();
                    this.popupView.popupInfo.getClass();
                    this.popupView.popupInfo.getClass();
                    this.popupView.popupInfo.getClass();
                    this.popupView.popupInfo.getClass();
                    this.popupView.popupInfo.getClass();
                    setContentView(this.popupView);
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // These calls on popupInfo throw NullPointerException when popupView or popupInfo is null,
        // before the focus check is reached.
        this.popupView.popupInfo.getClass();
        this.popupView.popupInfo.getClass();
        int i = PopupUtils.screenMode;
        this.popupView.popupInfo.getClass();
        this.popupView.popupInfo.getClass();
        if (z) {
            PopupView my = this.popupView;
            if (my != null && my.hasMoveUp && my.popupStatus == PopupStatus.Show) {
                my.focusAndProcessBackPress();
                KeyboardHelper.update(this.popupView);
            }
        }
    }

    /**
     * The int is passed to Dialog as its theme resource.
     */
    public PopupDialog(Context context, int i) {
        super(context, i);
    }
}
