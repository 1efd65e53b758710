/*
 * Click handler that finishes the debug tool activity it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.example.DebugToolActivity;

/* 关闭按钮：结束 DebugToolActivity */
public final class DebugToolCloseListener implements View.OnClickListener {
    public final DebugToolActivity activity;

    public DebugToolCloseListener(DebugToolActivity debugToolActivity) {
        this.activity = debugToolActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
