package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * MicContainerView's mic-apply tips: once the tips have their first real width, they slide in from
 * the container's end side (the right, or the left in a right-to-left layout), and the listener
 * stops listening.
 */
public final class TipsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View tipsView;
    public final ViewGroup container;

    public TipsLayoutListener(View tipsView, ViewGroup container) {
        this.tipsView = tipsView;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        int width = tipsView.getWidth();
        // Not laid out yet: wait for the next pass.
        if (width <= 0) {
            return;
        }
        tipsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        boolean rtl = container.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        tipsView.setTranslationX(rtl ? -width : width);
        tipsView.animate().translationX(0f).setDuration(300L).start();
    }
}
