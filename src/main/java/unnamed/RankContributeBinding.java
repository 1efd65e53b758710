/*
 * Abstract binding base for the fragment_rank_contribute_list layout, holding a MagicIndicator and
 * an RtlViewPager. bind and inflate resolve that layout through BaseViewDataBinding and cast the
 * result to this type. A binding of any other type would throw ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class RankContributeBinding extends BaseViewDataBinding {
    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final RtlViewPager viewPager;

    public RankContributeBinding(View view, MagicIndicator indicator, RtlViewPager viewPager) {
        // 0 observable fields and no component are registered with the base binding.
        super(view, 0, null);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public static RankContributeBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Binds an already inflated view with no component.
        return (RankContributeBinding) BaseViewDataBinding.bind(null, view, R.layout.fragment_rank_contribute_list);
    }

    @NonNull
    public static RankContributeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflated with no parent and attachToParent false, so the new root stays detached.
        return (RankContributeBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_rank_contribute_list, null, false, null);
    }
}
