/*
 * Handles a tap on the recommend list's refresh control by spinning its icon and asking the
 * fragment's presenter to reload the list.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.fragment.RecommendListFragment;

public final class FragmentRefreshClickListener implements View.OnClickListener {

    public final RecommendListFragment fragment;

    public FragmentRefreshClickListener(RecommendListFragment recommendListFragment) {
        this.fragment = recommendListFragment;
    }

    @Override
    public final void onClick(View view) {
        RecommendListFragment fragment = this.fragment;
        Animation loadAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_fast_anim);
        loadAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        fragment.transformImage.startAnimation(loadAnimation);
        // Turning off clicks on the layout stops repeated taps from starting more animations and
        // requests. This listener never turns them back on.
        fragment.transformLayout.setClickable(false);
        fragment.getMvpPresenter().requestRecommendList();
    }
}
