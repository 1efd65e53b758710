/*
 * Routes touch events for an InputPanel to one of two static InputPanel handlers chosen by mode.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.netease.nim.uikit.session.module.input.InputPanel;

public final class InputPanelTouchListener implements View.OnTouchListener {
	public final int mode;
	public final InputPanel panel;

	public InputPanelTouchListener(InputPanel inputPanel, int i) {
        this.mode = i;
        this.panel = inputPanel;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
        InputPanel inputPanel = this.panel;
        // Mode 0 goes to b and every other mode to d; the handler's boolean is returned as-is, and
        // true tells the framework the touch was consumed.
        switch (mode) {
            case 0:
                return InputPanel.b(inputPanel, view, motionEvent);
            default:
                return InputPanel.d(inputPanel, view, motionEvent);
        }
    }
}
