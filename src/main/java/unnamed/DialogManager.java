package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;

import java.util.List;

/**
 * The dialogs of one screen: a progress (loading) dialog and one OK/Cancel dialog at a time. Each
 * BaseActivity and BaseFragment holds one and releases it when the screen goes away.
 */
public class DialogManager {

    /** Both buttons of an OK/Cancel dialog. */
    public interface OkCancelDialogListener {
        void onOk();

        default void onCancel() {
        }
    }

    public final Context context;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public ProgressDialog progressDialog;
    public boolean cancelable = true;
    public boolean defaultCancelable = true;
    public boolean canceledOnTouchOutside = true;
    /** Whether the manager is its activity's own; false for one a fragment made for itself (BaseMvpDialogFragment). */
    public boolean ownedByActivity = true;

    public DialogManager(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        this.dialog = builder.create();
        this.progressDialog = new ProgressDialog(context);
    }

    /** False once the activity behind the dialogs is finishing or destroyed: nothing may be shown then. */
    public boolean isActivityValid() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void showProgressDialog() {
        showProgressDialog(null, true);
    }

    public void showProgressDialog(CharSequence message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(CharSequence message, boolean cancelable) {
        if (!isActivityValid()) {
            return;
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void showLoading(CharSequence message) {
        showProgressDialog(message);
    }

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void showLoadingDialog(CharSequence message) {
        showProgressDialog(message);
    }

    public void dismissLoadingDialog() {
        if (progressDialog.isShowing() && isActivityValid()) {
            progressDialog.dismiss();
        }
    }

    /** Closes whatever this manager shows: the OK/Cancel dialog and the progress dialog. */
    public void dismissDialog() {
        if (dialog.isShowing() && isActivityValid()) {
            dialog.dismiss();
        }
        dismissLoadingDialog();
    }

    public void dismiss() {
        dismissDialog();
    }

    public void close() {
        dismissDialog();
    }

    /** Called when the screen is destroyed; a dialog left open would leak its window. */
    public void release() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showOkCancelDialog(CharSequence message, boolean cancelable, DialogInterface.OnClickListener okListener) {
        show(null, message, null, null, cancelable, okListener, null);
    }

    public void showOkCancelDialog(CharSequence message, boolean cancelable, ActionTask action) {
        show(null, message, null, null, cancelable, (d, which) -> action.execute(), null);
    }

    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okText,
                                   CharSequence cancelText, boolean cancelable, OkCancelDialogListener listener) {
        show(title, message, okText, cancelText, cancelable,
                (d, which) -> listener.onOk(), (d, which) -> listener.onCancel());
    }

    public void showOkCancelWithTextDialog(CharSequence message, CharSequence okText, CharSequence cancelText,
                                           OkCancelDialogListener listener) {
        showOkCancelDialog(null, message, okText, cancelText, defaultCancelable, listener);
    }

    public void showConfirmDialog(CharSequence message, boolean cancelable, DialogInterface.OnClickListener okListener) {
        showOkCancelDialog(message, cancelable, okListener);
    }

    public void showConfirmDialog(CharSequence message, boolean cancelable, ActionTask action) {
        showOkCancelDialog(message, cancelable, action);
    }

    public void showConfirmDialog(CharSequence title, CharSequence message, CharSequence okText,
                                  CharSequence cancelText, boolean cancelable, OkCancelDialogListener listener) {
        showOkCancelDialog(title, message, okText, cancelText, cancelable, listener);
    }

    /** A message with one button (okText, or OK when empty), whose tap closes the dialog and runs action. */
    public void showOkDialog(CharSequence message, CharSequence okText, ActionTask action) {
        show(null, message, okText, null, defaultCancelable, (d, which) -> {
            if (action != null) {
                action.execute();
            }
        }, null, false);
    }

    /** An OK/cancel dialog with the default cancelable flag whose OK runs action (a styled message may be given). */
    public void showConfirmDialog(CharSequence message, ActionTask action) {
        showOkCancelDialog(message, defaultCancelable, action);
    }

    public void showSpannableDialog(CharSequence message, ActionTask action) {
        showOkCancelDialog(message, defaultCancelable, action);
    }

    public void showConfirm(CharSequence message, boolean cancelable, ActionTask action) {
        showOkCancelDialog(message, cancelable, action);
    }

    /**
     * A menu of actions at the bottom of the screen with a cancel button: a tap closes the menu
     * and runs the item's action. An item with a colour (its type) shows its label in that colour.
     * Nothing is shown for an empty list.
     */
    public void showCommonPopupDialog(CharSequence cancelText, List<TaggedItem> items) {
        if (!isActivityValid() || items == null || items.isEmpty()) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            TaggedItem item = items.get(i);
            String label = item.label == null ? "" : item.label;
            if (item.type != 0) {
                SpannableString colored = new SpannableString(label);
                colored.setSpan(new ForegroundColorSpan(item.type), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                labels[i] = colored;
            } else {
                labels[i] = label;
            }
        }
        builder = new AlertDialog.Builder(context);
        builder.setItems(labels, (d, which) -> {
            d.dismiss();
            ActionListener action = items.get(which).action;
            if (action != null) {
                action.onClick();
            }
        });
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getText(android.R.string.cancel) : cancelText, null);
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private void show(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                      boolean cancelable, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        show(title, message, okText, cancelText, cancelable, ok, cancel, true);
    }

    private void show(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText,
                      boolean cancelable, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel,
                      boolean withCancel) {
        if (!isActivityValid()) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(TextUtils.isEmpty(okText) ? context.getText(android.R.string.ok) : okText, ok);
        if (withCancel) {
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getText(android.R.string.cancel) : cancelText, cancel);
        }
        dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog.show();
    }
}
