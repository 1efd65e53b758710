/*
 * Runs one of three actions on a GiftAutoSendCardView, chosen by kind. Kind 0 starts the animated
 * hide, and kind 1 sets the view GONE and puts alpha back to 1 and translationY back to 0. Any
 * other value runs the view's pending action.
 */
package unnamed;

import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView;

public final class GiftAutoSendCardRunnable implements Runnable {
    public final int kind;
    public final GiftAutoSendCardView view;

    public GiftAutoSendCardRunnable(GiftAutoSendCardView giftAutoSendCardView, int i) {
        this.kind = i;
        this.view = giftAutoSendCardView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        GiftAutoSendCardView view = this.view;
        switch (i) {
            case 0:
                int i2 = GiftAutoSendCardView.NONE_INDEX;
                view.hideAnimated();
                return;
            case 1:
                int i3 = GiftAutoSendCardView.NONE_INDEX;
                view.setVisibility(8);
                view.setAlpha(1.0f);
                view.setTranslationY(0.0f);
                return;
            default:
                int i4 = GiftAutoSendCardView.NONE_INDEX;
                view.performPendingAction();
                return;
        }
    }
}
