/*
 * Switches the RTC engine's camera facing on click, disabling the button first and posting an
 * EnableViewRunnable on it to run 500 ms later.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;

public final class CameraSwitchClickListener implements View.OnClickListener {
    public final AppCompatTextView cameraSwitchView;

    public CameraSwitchClickListener(AppCompatTextView appCompatTextView) {
        this.cameraSwitchView = appCompatTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatTextView appCompatTextView = this.cameraSwitchView;
        // Disabling first stops further clicks on this view until it is enabled again.
        appCompatTextView.setEnabled(false);
        RtcEngineManager.getAgoraRtcEngine().switchCameraFacing();
        appCompatTextView.postDelayed(new EnableViewRunnable(appCompatTextView, 0), 500L);
    }
}
