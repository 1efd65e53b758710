/*
 * View binding for the activity_share_to_contacts layout, holding its root ConstraintLayout, page
 * indicator, toolbar and ViewPager2. inflate creates the view tree with no parent and passes it to
 * bind. bind looks up each child by id and builds the binding only when all three are found.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class ShareToContactsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final ViewPager2 viewPager;

    public ShareToContactsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MagicIndicator magicIndicator, @NonNull AppToolBar appToolBar, @NonNull ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.magicIndicator = magicIndicator;
        this.toolbar = appToolBar;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ShareToContactsBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so after a failed lookup it names the first
        // missing view in the error message.
        int i = R.id.magic_indicator;
        MagicIndicator magicIndicator = (MagicIndicator) CollectionUtils.findChildViewById(R.id.magic_indicator, view);
        if (magicIndicator != null) {
            i = R.id.toolbar;
            AppToolBar appToolBar = (AppToolBar) CollectionUtils.findChildViewById(R.id.toolbar, view);
            if (appToolBar != null) {
                i = R.id.vp_share;
                ViewPager2 viewPager2 = (ViewPager2) CollectionUtils.findChildViewById(R.id.vp_share, view);
                if (viewPager2 != null) {
                    // The view passed in must be a ConstraintLayout, or this cast fails.
                    return new ShareToContactsBinding((ConstraintLayout) view, magicIndicator, appToolBar, viewPager2);
                }
            }
        }
        AudioLogger.error("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Callers get null when any required view is missing.
        return null;
    }

    @NonNull
    public static ShareToContactsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_share_to_contacts, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
