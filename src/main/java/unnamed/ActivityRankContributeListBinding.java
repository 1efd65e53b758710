/*
 * Typed holder for one screen's seven child views: a rounded container, two image views, a tab
 * indicator, a toolbar, a text view and a right-to-left aware view pager. A caller gets an
 * instance from inflate for a new view tree or from bind for one that already exists, then reaches
 * the children through the public fields instead of looking them up again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;
import com.ruffian.library.widget.RView;

/**
 * Data-binding holder for activity_rank_contribute_list. Every child view is fixed at
 * construction, and inflation and binding go through BaseViewDataBinding.
 */
public abstract class ActivityRankContributeListBinding extends BaseViewDataBinding {
    public final RView container;
    public final AppCompatImageView backButton;
    public final AppCompatImageView helpButton;
    public final MagicIndicator tabIndicator;
    public final AppToolBar toolbar;
    public final AppCompatTextView titleText;
    public final RtlViewPager viewPager;

    /**
     * Arguments must arrive in this order. The two AppCompatImageView parameters share a type, so
     * swapping them would still compile but would wire the back and help fields to the wrong
     * views.
     */
    public ActivityRankContributeListBinding(View view, RView rView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MagicIndicator magicIndicator, AppToolBar appToolBar, AppCompatTextView appCompatTextView, RtlViewPager rtlViewPager) {
        super(view, 0, null);
        this.container = rView;
        this.backButton = appCompatImageView;
        this.helpButton = appCompatImageView2;
        this.tabIndicator = magicIndicator;
        this.toolbar = appToolBar;
        this.titleText = appCompatTextView;
        this.viewPager = rtlViewPager;
    }

    @NonNull
    public static ActivityRankContributeListBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingMapperHolder.mapper;
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to its own hierarchy, and no parent layout parameters are applied to it.
        return (ActivityRankContributeListBinding) BaseViewDataBinding.inflateInternal(inflater, R.layout.activity_rank_contribute_list, null, false, null);
    }

    public static ActivityRankContributeListBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingMapperHolder.mapper;
        // Binds a view already inflated from this layout. The cast holds only if BaseViewDataBinding
        // maps that layout ID to this binding type.
        return (ActivityRankContributeListBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_rank_contribute_list);
    }
}
