/*
 * View binding for the fragment_live_list layout. bind looks up each required child under the
 * given root in a fixed order and stops at the first one it cannot find. inflate creates that
 * layout and hands its root to bind. The finished binding keeps typed references to the views, the
 * nested StartLiveBinding for the included start_live layout, and the ConstraintLayout root that
 * getRoot returns.
 */
package unnamed;

import com.pelridor.erban.databinding.StartLiveBinding;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.view.SafeModeRemindView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class LiveListBinding implements ViewBinding {
    public final RoundedImageView ivCountry;
    public final ImageView ivRank;
    public final AppCompatImageView ivTopTabBg;
    public final MagicIndicator magicIndicator;
    public final StartLiveBinding startLive;
    public final SafeModeRemindView safeModeRemind;
    public final ViewPager2 viewPager;
    /**
     * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, so that
     * layout must have a ConstraintLayout as its root.
     */
    private final ConstraintLayout rootView;

    public LiveListBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, ImageView imageView,
                           AppCompatImageView appCompatImageView, MagicIndicator magicIndicator, StartLiveBinding stateHolder2,
                           SafeModeRemindView safeModeRemindView, ViewPager2 viewPager2) {
        this.ivCountry = roundedImageView;
        this.ivRank = imageView;
        this.ivTopTabBg = appCompatImageView;
        this.magicIndicator = magicIndicator;
        this.startLive = stateHolder2;
        this.safeModeRemind = safeModeRemindView;
        this.viewPager = viewPager2;
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup is nested in the success of the one before it, so only a view with all seven
     * children produces a binding.
     */
    @NonNull
    public static LiveListBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the error message names the first
        // child that is missing. For example, if iv_rank is absent, i still holds R.id.iv_rank
        // when control falls through.
        int i = R.id.iv_country;
        RoundedImageView roundedImageView = (RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_country, view);
        if (roundedImageView != null) {
            i = R.id.iv_rank;
            ImageView imageView = (ImageView) CollectionUtils.findChildViewById(R.id.iv_rank, view);
            if (imageView != null) {
                i = R.id.ivTopTabBg;
                AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivTopTabBg, view);
                if (appCompatImageView != null) {
                    i = R.id.magic_indicator;
                    MagicIndicator magicIndicator = (MagicIndicator) CollectionUtils.findChildViewById(R.id.magic_indicator, view);
                    if (magicIndicator != null) {
                        i = R.id.start_live;
                        // start_live is read as a plain View and bound through
                        // StartLiveBinding.bind, because it is an included layout with its own
                        // binding rather than a single widget.
                        View findChildView = CollectionUtils.findChildViewById(R.id.start_live, view);
                        if (findChildView != null) {
                            StartLiveBinding bind = StartLiveBinding.bind(findChildView);
                            i = R.id.v_safe_mode_remind;
                            SafeModeRemindView safeModeRemindView = (SafeModeRemindView) CollectionUtils.findChildViewById(R.id.v_safe_mode_remind, view);
                            if (safeModeRemindView != null) {
                                i = R.id.view_pager;
                                ViewPager2 viewPager2 = (ViewPager2) CollectionUtils.findChildViewById(R.id.view_pager, view);
                                if (viewPager2 != null) {
                                    return new LiveListBinding((ConstraintLayout) view, roundedImageView, imageView, appCompatImageView, magicIndicator, bind, safeModeRemindView, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message is the fixed prefix followed by
        // the resource name of the missing id.
        BindingErrors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Returns null only if missingView itself returns normally.
        return null;
    }

    @NonNull
    public static LiveListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, then binds the new root, so the caller
        // must add getRoot() to a container itself.
        return bind(layoutInflater.inflate(R.layout.fragment_live_list, null, false));
    }
}
