/*
 * Binds the views of the activity_identity layout into typed fields, so callers need no view
 * lookups of their own. inflate builds the view tree and hands its root to bind. bind looks up
 * five ids one after another, and each lookup runs only if the previous one found its view. When
 * all five are present, bind wraps the cast root and four of the children in a new instance.
 * Otherwise the resource name of the first missing id is passed to SdkToggleTask.throwNullPointer.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.view.WeeklyStarActivityView;

public final class IdentityBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppToolBar toolbar;
    public final TextView descText;
    public final TextView verificationText;
    public final WeeklyStarActivityView weeklyStarView;

    public IdentityBinding(ConstraintLayout rootLayout, AppToolBar toolbar, TextView descText, TextView verificationText, WeeklyStarActivityView weeklyStarView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.descText = descText;
        this.verificationText = verificationText;
        this.weeklyStarView = weeklyStarView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so no parent generates LayoutParams for
     * the root and the root is not added anywhere; the caller must attach getRoot() itself.
     */
    @NonNull
    public static IdentityBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_identity, null, false);
        return IdentityBinding.bind(rootView);
    }

    @NonNull
    public static IdentityBinding bind(View rootView) {
        // id is reassigned before every lookup so that, when the chain stops, it holds the id that
        // was not found and the message below can name it.
        int id = R.id.iv_img;
        ImageView img = (ImageView) CollectionUtils.findChildViewById(R.id.iv_img, rootView);
        if (img != null) {
            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar) CollectionUtils.findChildViewById(R.id.toolbar, rootView);
            if (toolbar != null) {
                id = R.id.tv_desc;
                TextView desc = (TextView) CollectionUtils.findChildViewById(R.id.tv_desc, rootView);
                if (desc != null) {
                    id = R.id.tv_verification;
                    TextView verification = (TextView) CollectionUtils.findChildViewById(R.id.tv_verification, rootView);
                    if (verification != null) {
                        id = R.id.weeklyStar;
                        WeeklyStarActivityView weekly = (WeeklyStarActivityView) CollectionUtils.findChildViewById(R.id.weeklyStar, rootView);
                        if (weekly != null) {
                            // The root itself is cast here, so a layout whose top-level element is
                            // not a ConstraintLayout fails with ClassCastException even after
                            // every child was found.
                            return new IdentityBinding(
                                    (ConstraintLayout) rootView,
                                    toolbar,
                                    desc,
                                    verification,
                                    weekly);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, with tv_desc absent, id is
        // R.id.tv_desc and its full resource name ends the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
