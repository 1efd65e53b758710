/*
 * Click listener that ignores the clicked view and asks the instance returned by
 * VideoSourceViewHandler.getInstance() to switch its layout.
 */
package unnamed;

import android.view.View;

import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler;

public final class SwitchLayoutClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoSourceViewHandler.getInstance().switchLayout();
    }
}
