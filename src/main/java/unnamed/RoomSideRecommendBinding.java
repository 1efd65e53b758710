/*
 * Binds the child views of the fragment_room_side_recommend layout into typed fields. bind looks
 * up seven required children by ID in a fixed order and fails with the resource name of the first
 * one not found. inflate builds the layout with no parent and passes it to bind. The root view is
 * cast to ConstraintLayout and kept privately for getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class RoomSideRecommendBinding implements ViewBinding {
    /**
     * The layout's root, which is separate from contentLayout, a child found by
     * R.id.content_layout.
     */
    private final ConstraintLayout root_;

    public final ConstraintLayout contentLayout;
    public final MagicIndicator magicIndicator;
    /**
     * Held as a plain View, so any view type under R.id.removeArea is accepted.
     */
    public final View removeArea;
    public final AppCompatTextView tvAdmin;
    public final AppCompatTextView tvExit;
    public final AppCompatTextView tvMini;
    public final ViewPager2 viewPager;

    public RoomSideRecommendBinding(ConstraintLayout constraintLayout, ConstraintLayout contentLayout, MagicIndicator magicIndicator, View view, AppCompatTextView tvAdmin, AppCompatTextView tvExit, AppCompatTextView tvMini, ViewPager2 viewPager2) {
        this.root_ = constraintLayout;
        this.contentLayout = contentLayout;
        this.magicIndicator = magicIndicator;
        this.removeArea = view;
        this.tvAdmin = tvAdmin;
        this.tvExit = tvExit;
        this.tvMini = tvMini;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static RoomSideRecommendBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, when the chain breaks, it holds the ID that
        // returned null; for example, if tvExit is missing, the message names R.id.tvExit's
        // resource.
        int id = R.id.content_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.content_layout, rootView);
        if (constraintLayout != null) {
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = (MagicIndicator) CollectionUtils.findChildViewById(R.id.magicIndicator, rootView);
            if (magicIndicator != null) {
                id = R.id.removeArea;
                View removeArea = CollectionUtils.findChildViewById(R.id.removeArea, rootView);
                if (removeArea != null) {
                    id = R.id.tvAdmin;
                    AppCompatTextView tvAdmin = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvAdmin, rootView);
                    if (tvAdmin != null) {
                        id = R.id.tvExit;
                        AppCompatTextView tvExit = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvExit, rootView);
                        if (tvExit != null) {
                            id = R.id.tvMini;
                            AppCompatTextView tvMini = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvMini, rootView);
                            if (tvMini != null) {
                                id = R.id.viewpager2;
                                ViewPager2 viewPager2 = (ViewPager2) CollectionUtils.findChildViewById(R.id.viewpager2, rootView);
                                if (viewPager2 != null) {
                                    // rootView is cast to ConstraintLayout only here, after every
                                    // child is found; a root of another type throws
                                    // ClassCastException.
                                    return new RoomSideRecommendBinding((ConstraintLayout) rootView, constraintLayout, magicIndicator, removeArea, tvAdmin, tvExit, tvMini, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; null is returned only if this call does not throw.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static RoomSideRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent with attachToRoot false, so the root comes back detached and the caller must
        // add it to a hierarchy.
        return bind(inflater.inflate(R.layout.fragment_room_side_recommend, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
