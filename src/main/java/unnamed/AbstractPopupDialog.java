/*
 * Base for popup dialogs built on DialogPopupView. Creation runs initView and then collect, and
 * show and dismiss are wrapped so any exception only prints a stack trace. Subclasses supply
 * initView and may override collect, which does nothing here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

/// Dialog基类
public abstract class AbstractPopupDialog extends DialogPopupView {

    public abstract void initView();

    public AbstractPopupDialog(Context context) {
        super(context);

    }

    @Override
    public void onCreate() {

        this.initView();
        // collect runs after initView, so an override can rely on the views already being set up.
        this.collect();
    }

    public void collect() {
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NotNull
    public DialogPopupView show() {

        try {
            Activity activity = ActivityUtil.findActivity(this.getContext());
            // Skips showing when the host activity is finishing or destroyed; a null activity
            // still falls through to the real show.
            if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
                return this;
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
       return this;
    }

    public final boolean checkActivityValid() {

        try {
            Activity activity = this.getActivity();
            if (activity == null) {
                return false;
            } else if (activity.isFinishing()) {
                return false;
            } else {
                return !activity.isDestroyed();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
