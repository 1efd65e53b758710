/*
 * Runnable for a gift card view: id 0 starts its show animation, and any other id hides it and
 * resets its alpha and horizontal offset.
 */
package unnamed;

import com.caltevio.mobile.room.gift.widget.GiftAskedForCardView;

public final class GiftAskedForCardRunnable implements Runnable {
    public final int id;
    public final GiftAskedForCardView cardView;

    public GiftAskedForCardRunnable(GiftAskedForCardView giftAskedForCardView, int i) {
        this.id = i;
        this.cardView = giftAskedForCardView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                this.cardView.startShowAnimation();
                return;
            default:
                // 8 is View.GONE; alpha and translation are restored so the next show starts from
                // the default state.
                this.cardView.setVisibility(8);
                this.cardView.setAlpha(1.0F);
                this.cardView.setTranslationX(0.0F);
                return;
        }
    }
}
