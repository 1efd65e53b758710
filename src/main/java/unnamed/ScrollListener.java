package unnamed;

import android.animation.ObjectAnimator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeBaseMvpFragment;

/**
 * Slides the fragment's go-today button off screen when the list scrolls down, and back when it
 * scrolls up. The fragment's hasSelectedDate flag records the last move, so each direction
 * animates only once until the direction changes. A dy of 0 changes nothing.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final IncomeBaseMvpFragment fragment;

    public ScrollListener(IncomeBaseMvpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && !this.fragment.getHasSelectedDate()) {
            this.fragment.setHasSelectedDate(true);
            ImageView hideView = this.fragment.getGoTodayView();
            if (hideView != null) {
                // Moves the button 300 pixels down from its resting place over 200 ms.
                ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(hideView, "translationY", new float[]{0.00F, 300.00F});

                hideAnimator.setDuration(200L);
                hideAnimator.start();
            }
        } else if (dy < 0 && this.fragment.getHasSelectedDate()) {
            this.fragment.setHasSelectedDate(false);
            ImageView showView = this.fragment.getGoTodayView();
            if (showView != null) {
                // Reverses the hide, from 300 pixels back to 0 over 200 ms.
                ObjectAnimator showAnimator = ObjectAnimator.ofFloat(showView, "translationY", new float[]{300.00F, 0.00F});

                showAnimator.setDuration(200L);
                showAnimator.start();
            }
        }

    }
}
