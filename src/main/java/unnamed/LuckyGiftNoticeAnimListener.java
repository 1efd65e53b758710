/*
 * Animation callback that, when an animation finishes, either advances a lucky-gift notice view to
 * its next queued notice or hides and resets it; every other callback does nothing.
 */
package unnamed;

import android.view.View;
import com.opensource.svgaplayer.SVGACallback;

import com.caltevio.mobile.room.avroom.widget.lucky.ScreenLuckyGiftNoticeView;

public final class LuckyGiftNoticeAnimListener implements SVGACallback {
    public final ScreenLuckyGiftNoticeView noticeView;

    public LuckyGiftNoticeAnimListener(ScreenLuckyGiftNoticeView screenLuckyGiftNoticeView) {
        this.noticeView = screenLuckyGiftNoticeView;
    }

    public final void onCancel() {
    }

    @Override
    public final void onFinished() {
        ScreenLuckyGiftNoticeView noticeView = this.noticeView;
        noticeView.setAnim(false);
        // A detached view only has its animating flag cleared; it is neither advanced to the next
        // notice nor hidden.
        if (!noticeView.isAttachedToWindow()) {
            return;
        }
        // more queued notices: show the next one, otherwise hide the view
        if (!noticeView.getGiftVoInfo().isEmpty()) {
            noticeView.showNext();
            return;
        }
        noticeView.setVisibility(View.GONE);
        noticeView.setAnim(false);
        noticeView.hideAndReset();
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onRepeat() {
    }

    public final void onResume() {
    }

    public final void onStart() {
    }

    @Override
    public final void onStep(int frame, double d) {
    }
}
