/*
 * View binding for dialog_match_call: inflate creates the layout with no parent, and bind resolves
 * five children by ID in order, failing on the first one missing. Four are kept as fields;
 * tv_title must be present but is not stored. The root view must be a ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.MyRecyclerCoverFlow;

public final class MatchCallBinding implements ViewBinding {
    public final TextView couponText;
    public final TextView hintText;
    public final BLTextView matchButton;
    public final MyRecyclerCoverFlow recyclerView;

    private final ConstraintLayout rootView;

    /**
     * The argument order differs from the field order: root, recycler, coupon text, hint text,
     * then button.
     */
    public MatchCallBinding(ConstraintLayout rootView, MyRecyclerCoverFlow recyclerView, TextView couponText, TextView hintText, BLTextView matchButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.couponText = couponText;
        this.hintText = hintText;
        this.matchButton = matchButton;
    }

    @NonNull
    public static MatchCallBinding bind(@NonNull View rootView) {
        // i tracks the ID being resolved, so the failure message names the first missing view.
        int i = R.id.avatarRecyclerView;
        MyRecyclerCoverFlow recyclerView = (MyRecyclerCoverFlow) CollectionUtils.findChildViewById(i, rootView);
        if (recyclerView != null) {
            // The root cast comes after the recycler lookup, so a wrong root type only shows up
            // once avatarRecyclerView exists.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.tv_coupon;
            TextView couponText = (TextView) CollectionUtils.findChildViewById(i, rootView);
            if (couponText != null) {
                i = R.id.tv_hint;
                TextView hintText = (TextView) CollectionUtils.findChildViewById(i, rootView);
                if (hintText != null) {
                    i = R.id.tv_match;
                    BLTextView matchButton = (BLTextView) CollectionUtils.findChildViewById(i, rootView);
                    if (matchButton != null) {
                        i = R.id.tv_title;
                        // The title view only has to exist; bind discards it.
                        if (((TextView) CollectionUtils.findChildViewById(i, rootView)) != null) {
                            return new MatchCallBinding(constraintLayout, recyclerView, couponText, hintText, matchButton);
                        }
                    }
                }
            }
        }
        // Example: with tv_hint absent, i is R.id.tv_hint, and the message ends with that
        // resource's full name.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Reached only if throwNullPointer returns normally.
        return null;
    }

    @NonNull
    public static MatchCallBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_match_call, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
