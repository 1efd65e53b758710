/*
 * View-binding wrapper for a warning layout whose root is a ConstraintLayout holding an image view
 * and a text view; only the text view is kept as a field.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class RoomShortMatchWarnBinding implements ViewBinding {
    private final ConstraintLayout root_;
    public final AppCompatTextView warnText;

    public RoomShortMatchWarnBinding(ConstraintLayout rootView, AppCompatTextView warnText) {
        this.root_ = rootView;
        this.warnText = warnText;
    }

    @NonNull
    public static RoomShortMatchWarnBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        return bind(inflater.inflate(R.layout.view_room_short_match_warn, null, false));
    }

    @NonNull
    public static RoomShortMatchWarnBinding bind(View rootView) {
        // id tracks the lookup in progress, so the missing-view message names whichever of the two
        // children was absent first. A found ImageView is checked but not kept, and a root that is
        // not a ConstraintLayout fails the cast.
        int id = R.id.iv_warn;
        if (((ImageView) CollectionUtils.findChildViewById(R.id.iv_warn, rootView)) != null) {
            id = R.id.tv_warn;
            AppCompatTextView warnText = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_warn, rootView);
            if (warnText != null) {
                return new RoomShortMatchWarnBinding((ConstraintLayout) rootView, warnText);
            }
        }
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
