/*
 * Runs one of two banner steps on a LuckyPoundBannerView, chosen by kind. Kind 0 makes the banner
 * visible. Any other kind clears the current banner, hides it with GONE, marks it as not showing,
 * clears its animation and then calls showNextBanner.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.lucky.LuckyPoundBannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LuckyPoundShowAction implements Function0 {
    public final int kind;
    public final LuckyPoundBannerView bannerView;

    public LuckyPoundShowAction(LuckyPoundBannerView luckyPoundBannerView, int i) {
        this.kind = i;
        this.bannerView = luckyPoundBannerView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        LuckyPoundBannerView luckyPoundBannerView = this.bannerView;
        switch (i) {
            case 0:
                int defaultState = LuckyPoundBannerView.DEFAULT_STATE;
                luckyPoundBannerView.setVisibility(0);
                return Unit.INSTANCE;
            default:
                // The banner state is cleared before showNextBanner runs, so that call sees no
                // current banner and the showing flag false.
                luckyPoundBannerView.currentBanner = null;
                luckyPoundBannerView.setVisibility(8);
                luckyPoundBannerView.isBannerShowing = false;
                luckyPoundBannerView.clearAnimation();
                luckyPoundBannerView.showNextBanner();
                return Unit.INSTANCE;
        }
    }
}
