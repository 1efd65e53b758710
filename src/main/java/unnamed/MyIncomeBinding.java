/*
 * View binding for the activity_my_income layout. bind looks up ten ids below the root in a fixed
 * order, keeping eight as public fields and only checking that iv_top_cover and tv_title exist.
 * The first id that is not found is named in the thrown error. inflate inflates the layout without
 * a parent and hands the result to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qualerix.androidx.widget.AppToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class MyIncomeBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final MagicIndicator magicIndicator;
    public final AppToolBar toolbar;
    public final TextView descText;
    /**
     * Looked up under tv_exchange, just as withdrawButton is under tv_withdraw, descText under
     * tv_desc and frozenBeanText under tv_frozen_bean. Field names differ from the ids, so search
     * bind by id when renaming views.
     */
    public final BLTextView exchangeButton;
    public final TextView frozenBeanText;
    public final TextView frozenInstructionText;
    public final BLTextView withdrawButton;
    public final ViewPager2 viewPager;

    public MyIncomeBinding(ConstraintLayout rootView, MagicIndicator magicIndicator, AppToolBar toolbar, TextView descText, BLTextView exchangeButton, TextView frozenBeanText, TextView frozenInstructionText, BLTextView withdrawButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.toolbar = toolbar;
        this.descText = descText;
        this.exchangeButton = exchangeButton;
        this.frozenBeanText = frozenBeanText;
        this.frozenInstructionText = frozenInstructionText;
        this.withdrawButton = withdrawButton;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MyIncomeBinding bind(@NonNull View view) {
        // i is updated before each lookup. If the layout lacks tv_withdraw, for example, every
        // earlier check passes and the message reports the resource name of R.id.tv_withdraw.
        int i = R.id.iv_top_cover;
        // These casts throw ClassCastException when a view exists but is of another class, which
        // is a different failure from the missing-view message.
        if (((RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_top_cover, view)) != null) {
            i = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) CollectionUtils.findChildViewById(R.id.magic_indicator, view);
            if (magicIndicator != null) {
                i = R.id.toolbar;
                AppToolBar toolbar = (AppToolBar) CollectionUtils.findChildViewById(R.id.toolbar, view);
                if (toolbar != null) {
                    i = R.id.tv_desc;
                    TextView descText = (TextView) CollectionUtils.findChildViewById(R.id.tv_desc, view);
                    if (descText != null) {
                        i = R.id.tv_exchange;
                        BLTextView exchangeButton = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_exchange, view);
                        if (exchangeButton != null) {
                            i = R.id.tv_frozen_bean;
                            TextView frozenBeanText = (TextView) CollectionUtils.findChildViewById(R.id.tv_frozen_bean, view);
                            if (frozenBeanText != null) {
                                i = R.id.tvFrozenInstruction;
                                TextView frozenInstructionText = (TextView) CollectionUtils.findChildViewById(R.id.tvFrozenInstruction, view);
                                if (frozenInstructionText != null) {
                                    i = R.id.tv_title;
                                    if (((TextView) CollectionUtils.findChildViewById(R.id.tv_title, view)) != null) {
                                        i = R.id.tv_withdraw;
                                        BLTextView withdrawButton = (BLTextView) CollectionUtils.findChildViewById(R.id.tv_withdraw, view);
                                        if (withdrawButton != null) {
                                            i = R.id.view_pager;
                                            ViewPager2 viewPager = (ViewPager2) CollectionUtils.findChildViewById(R.id.view_pager, view);
                                            if (viewPager != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten lookups succeed, so a root of another type
                                                // fails here with ClassCastException.
                                                return new MyIncomeBinding((ConstraintLayout) view, magicIndicator, toolbar, descText, exchangeButton, frozenBeanText, frozenInstructionText, withdrawButton, viewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // return null is reached only if throwNullPointer returns without throwing.
        return null;
    }

    @NonNull
    public static MyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null as parent and false for attaching, so no parent layout parameters are
        // applied and the caller must add the root to a view hierarchy.
        return bind(inflater.inflate(R.layout.activity_my_income, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
