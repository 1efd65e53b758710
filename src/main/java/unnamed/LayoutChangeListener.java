/*
 * Reacts to layout changes for an AudioPkPresenter, with $id choosing which of three checks runs.
 * None of them acts unless pkActive is set, and ids other than 0 also wait while pendingCountdown
 * is set. A relevant change posts postLayoutUpdate, except that id 1 calls updatePkPosition when
 * the anchor's margin already matches.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int $id;
    public final AudioPkPresenter this$0;

    public LayoutChangeListener(AudioPkPresenter audioPkPresenter, int id) {
        this.$id = id;
        this.this$0 = audioPkPresenter;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int id = this.$id;
        AudioPkPresenter audioPkPresenter = this.this$0;
        switch (id) {
            // Id 0 looks only at height. Top 0 and bottom 300 after 50 and 350 is a height of 300
            // both times, so nothing happens.
            case 0:
                if (audioPkPresenter.pkActive) {
                    if ((bottom - top) != (oldBottom - oldTop)) {
                        audioPkPresenter.postLayoutUpdate();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (audioPkPresenter.pkActive && !audioPkPresenter.pendingCountdown) {
                    // A change to the bottom alone skips the margin check and goes straight to
                    // updatePkPosition.
                    if (top != oldTop || bottom != oldBottom) {
                        if (top != oldTop) {
                            View anchorView = audioPkPresenter.topAnchorView;
                            ViewGroup.MarginLayoutParams marginLayoutParams = null;
                            // Without an anchor view or margin params the expected margin cannot
                            // be compared, so a layout update is posted instead.
                            if (anchorView == null) {
                                audioPkPresenter.postLayoutUpdate();
                                return;
                            }
                            ViewGroup.LayoutParams layoutParams = anchorView.getLayoutParams();
                            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            }
                            if (marginLayoutParams == null) {
                                audioPkPresenter.postLayoutUpdate();
                                return;
                            }
                            int pkHeight = audioPkPresenter.getPkHeight();
                            // Example: baseTopMargin 20, clampPkHeight giving 300 and topBarHeight
                            // 48 expect a margin of 368; with pkHeight 0 only 20 is expected. A
                            // mismatch posts a layout update, and a match falls through to
                            // updatePkPosition.
                            int topMargin = audioPkPresenter.baseTopMargin;
                            // The top bar height only counts while the PK area is visible
                            if (pkHeight > 0) {
                                topMargin += Math.max(audioPkPresenter.clampPkHeight(pkHeight), 0)
                                        + ((Number) audioPkPresenter.topBarHeight.getValue()).intValue();
                            }
                            if (marginLayoutParams.topMargin != topMargin) {
                                audioPkPresenter.postLayoutUpdate();
                                return;
                            }
                        }
                        audioPkPresenter.updatePkPosition();
                        return;
                    }
                    return;
                }
                return;
            // Any other id posts a layout update whenever top or bottom moved.
            default:
                if (audioPkPresenter.pkActive && !audioPkPresenter.pendingCountdown && (top != oldTop || bottom != oldBottom)) {
                    audioPkPresenter.postLayoutUpdate();
                    return;
                }
                return;
        }
    }
}
