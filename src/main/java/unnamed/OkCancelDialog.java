/*
 * Asks the user to confirm a permission request in a dialog with a message and OK and Cancel
 * buttons. OK asks for the stored permissions through ViewUtils.requestPermissions on the host,
 * Cancel reports them as denied to the host, and both then dismiss the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltevio.mobile.R;

import java.util.Arrays;

public final class OkCancelDialog extends ThemedDialog implements View.OnClickListener {
    public PermissionRequest callbacks;

    public OkCancelDialog(Activity activity, String title) {
        super(activity, R.style.mateDialogStyle);
        this.setContentView(R.layout.layout_ok_cancel_dialog);
        // Height is the full screen height
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenMetricsUtil.getScreenHeight(activity));
        this.getWindow().setGravity(Gravity.CENTER);
        // Neither outside touches nor the back key close the dialog, so one of the two buttons has
        // to be pressed.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        TextView tv_message = this.findViewById(R.id.message);
        tv_message.setText(title);
        this.findViewById(R.id.btn_ok).setOnClickListener(this);
        this.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public final void setCallbacks(PermissionRequest callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_ok) {
            if(this.callbacks != null) {
                ViewUtils.requestPermissions(this.callbacks.host, (String[]) this.callbacks.permissions);
            }

            this.dismiss();
        } else if(view.getId() == R.id.btn_cancel) {
            // The host must implement PermissionResultListener or the cast fails; the denial is
            // reported with request code 123 and the permissions as a list.
            if(this.callbacks != null) {
                ((PermissionResultListener) this.callbacks.host).onPermissionsDenied(123, Arrays.asList((String[]) this.callbacks.permissions));
            }

            this.dismiss();
        }

    }

    @Override
    public final void show() {
        // An exception from showing the window is printed and swallowed, so the caller carries on
        // with the dialog not shown.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
