/*
 * Builds and shows a platform AlertDialog with a title, a message and one positive button, and
 * returns it already showing so the caller can keep it or dismiss it.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Short alert dialogs.
 */
public final class EasyAlertDialogHelper {
    private EasyAlertDialogHelper() {
    }

    /** A message with one button; the button closes the dialog, then runs the listener. */
    public static AlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                  CharSequence buttonText, boolean cancelable,
                                                  final View.OnClickListener listener) {
        // When cancelable is false, back and outside taps do not close the dialog, so the button
        // is the only way out.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        // The listener gets null as its View, and it runs only after dismiss.
                        listener.onClick(null);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
