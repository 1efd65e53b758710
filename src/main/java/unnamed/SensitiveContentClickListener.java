/*
 * On click, if the context resolves to an Activity that is neither finishing nor destroyed, shows
 * a popup confirming that sensitive content should be shown. The popup's action hides the
 * transition view and image. The stored view, not the clicked one, is re-enabled 500 ms later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.enter.LoadTransitionView;
import com.pelridor.xchat_core.ext.AnyExtKt;

public final class SensitiveContentClickListener implements View.OnClickListener {
    public final Context context;
    public final LoadTransitionView loadTransitionView;
    public final AppCompatImageView contentImage;
    public final View view;

    public SensitiveContentClickListener(View view, Context context, LoadTransitionView loadTransitionView, AppCompatImageView appCompatImageView) {
        this.view = view;
        this.context = context;
        this.loadTransitionView = loadTransitionView;
        this.contentImage = appCompatImageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.view;
        CollectionUtils.constraintWidget(view2);
        Context context = this.context;
        Activity activity = AnyExtKt.findActivity(context);
        // Showing a popup in a finishing or destroyed activity would have no usable window.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            String string = context.getString(R.string.watch_confirm_show_sensitive_content);
            DialogUtil.showConfirmPopup(activity, string, null, null, new HideTransitionAction(this.loadTransitionView, this.contentImage), 116);
        }
        // Re-enable the view shortly after handling the click.
        view2.postDelayed(() -> view2.setEnabled(true), 500L);
    }
}
