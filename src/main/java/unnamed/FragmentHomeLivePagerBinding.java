/*
 * Holds the views of the fragment_home_live_pager layout: a root frame, four image icons, an
 * indicator, an included StartLiveBinding, a safe-mode reminder and a view pager. The constructor
 * only stores the views it is given. The static inflate and bind methods obtain a binding through
 * BaseViewDataBinding for this layout id and cast it to this type.
 */
package unnamed;

import com.pelridor.erban.databinding.StartLiveBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.view.SafeModeRemindView;
import com.caltevio.mobile.ui.widget.SafeRtlViewPager;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public abstract class FragmentHomeLivePagerBinding extends BaseViewDataBinding {
    public final FrameLayout rootLayout;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final MagicIndicator indicator;
    public final StartLiveBinding pageContainer;
    public final SafeModeRemindView safeModeReminder;
    public final SafeRtlViewPager viewPager;

    public static final int DEFAULT_FLAG = 0;

    public FragmentHomeLivePagerBinding(View view,
                                        FrameLayout rootLayout,
                                        AppCompatImageView iconOne,
                                        AppCompatImageView iconTwo,
                                        AppCompatImageView iconThree,
                                        AppCompatImageView iconFour,
                                        MagicIndicator indicator,
                                        StartLiveBinding pageContainer,
                                        SafeModeRemindView safeModeReminder,
                                        SafeRtlViewPager viewPager) {

        super(view, 0, null);

        this.rootLayout = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.indicator = indicator;
        this.pageContainer = pageContainer;
        this.safeModeReminder = safeModeReminder;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHomeLivePagerBinding inflate(LayoutInflater inflater) {
        // Reading DataBinderUtil.mapper makes sure that class's static state is initialised before
        // inflation; the value is not passed to the call below.
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // The parent is null and attach is false, so the caller must add the returned root view to
        // a container itself. The cast fails if the layout maps to another binding type.
        return (FragmentHomeLivePagerBinding) BaseViewDataBinding.inflateInternal(
                inflater, R.layout.fragment_home_live_pager,
                null, false, null);
    }

    public static FragmentHomeLivePagerBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Looks up the binding for an already inflated view with this layout id; the cast fails
        // for a binding of any other type.
        return (FragmentHomeLivePagerBinding) BaseViewDataBinding.bind(null,
                view, R.layout.fragment_home_live_pager);
    }
}
