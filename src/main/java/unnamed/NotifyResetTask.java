/*
 * Runnable that puts a MsgNotifyView at its reset offset, with horizontal translation zero and
 * vertical translation minus its panelHeight. This places the view panelHeight pixels above its
 * laid-out position.
 */
package unnamed;

import com.caltevio.mobile.ui.widget.MsgNotifyView;

public final class NotifyResetTask implements Runnable {
    public final int mode;
    public final MsgNotifyView view;

    public NotifyResetTask(MsgNotifyView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MsgNotifyView view = this.view;
        // Mode 0 and every other mode run identical steps, so the mode value does not change the
        // result.
        switch (mode) {
            case 0:
                {
                    int defaultState = MsgNotifyView.defaultState;
                    view.setTranslationX(0.0F);
                    view.setTranslationY(-(float) view.panelHeight);
                    return;
                }
            default:
                {
                    int defaultState = MsgNotifyView.defaultState;
                    view.setTranslationX(0.0F);
                    view.setTranslationY(-(float) view.panelHeight);
                    return;
                }
        }
    }
}
