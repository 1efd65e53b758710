/*
 * Click listener that opens a FloatWebDialog for the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.web.activity.FloatWebViewActivity;

public final class FloatWebViewClickListener implements View.OnClickListener {
    public final FloatWebViewActivity activity;

    public FloatWebViewClickListener(FloatWebViewActivity floatWebViewActivity) {
        this.activity = floatWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        int classFlag = FloatWebViewActivity.classFlag;
        FloatWebViewActivity activity = this.activity;
        FloatWebDialog dialog = new FloatWebDialog(activity, null, false);
        PropertyRef property = FloatWebDialog.delegatedProperties[0];
        // The activity is stored through the dialog's first delegated property before show is
        // called, so the dialog already holds its host activity when it is displayed.
        dialog.activityDelegate.setValue(dialog, property, activity);
        dialog.show();
    }
}
