/*
 * Runnable for a MultiTextView that acts by mode: mode 0 requests a new layout and clears the
 * view's refreshScheduled flag; any other mode calls textEndListener with TRUE when one is set and
 * does nothing otherwise.
 */
package unnamed;

import com.pelridor.erban.libcommon.widget.MultiTextView;

import kotlin.jvm.functions.Function1;

public final class MultiTextViewTask implements Runnable {
    public final MultiTextView view;
    public final int action;

    public MultiTextViewTask(MultiTextView view, int mode) {
        this.action = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.action;
        MultiTextView view = this.view;
        switch (mode) {
            case 0:
                int unset = MultiTextView.UNSET;
                view.requestLayout();
                view.refreshScheduled = false;
                return;

            case 1:
                Function1 listener = view.textEndListener;
                if (listener != null) {
                    listener.invoke(Boolean.TRUE);
                    return;
                }
                return;

            // Modes other than 0 and 1 behave exactly like mode 1.
            default:
                Function1 defaultListener = view.textEndListener;
                if (defaultListener != null) {
                    defaultListener.invoke(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
