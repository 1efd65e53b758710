/*
 * View binding for the dialog_anchor_rating layout: bind looks up five required children under a
 * ConstraintLayout root and keeps them in public fields, and inflate creates the layout and then
 * binds it. Lookups run in a fixed order and stop at the first missing child, whose id then names
 * the failure.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RImageView;

public final class DialogAnchorRatingBinding implements ViewBinding {
    private final ConstraintLayout root_;
    public final RImageView avatar;
    public final RImageView thumbUp;
    public final AppCompatImageView thumbDown;
    public final AppCompatTextView nick;
    public final AppCompatTextView duration;

    /**
     * Arguments arrive in bind's lookup order, so thumbDown comes before thumbUp and duration
     * before nick, unlike the field order; swapping the two text views would still compile.
     */
    public DialogAnchorRatingBinding(ConstraintLayout constraintLayout, RImageView rImageView, AppCompatImageView appCompatImageView, RImageView rImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.root_ = constraintLayout;
        this.avatar = rImageView;
        this.thumbDown = appCompatImageView;
        this.thumbUp = rImageView2;
        this.duration = appCompatTextView;
        this.nick = appCompatTextView2;
    }

    @NonNull
    public static DialogAnchorRatingBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress; e.g. if iv_avatar and iv_thumb_down are
        // found but iv_thumb_up is not, the message names iv_thumb_up.
        int i = R.id.iv_avatar;
        RImageView rImageView = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar, view);
        if (rImageView != null) {
            i = R.id.iv_thumb_down;
            AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_thumb_down, view);
            if (appCompatImageView != null) {
                i = R.id.iv_thumb_up;
                RImageView rImageView2 = (RImageView) CollectionUtils.findChildViewById(R.id.iv_thumb_up, view);
                if (rImageView2 != null) {
                    i = R.id.tv_duration;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_duration, view);
                    if (appCompatTextView != null) {
                        i = R.id.tv_nick;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_nick, view);
                        if (appCompatTextView2 != null) {
                            // The root itself is cast to ConstraintLayout, so binding a view of
                            // any other type throws ClassCastException here.
                            return new DialogAnchorRatingBinding((ConstraintLayout) view, rImageView, appCompatImageView, rImageView2, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        SdkToggleTask.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogAnchorRatingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached; the caller places getRoot() wherever it
        // belongs.
        return bind(layoutInflater.inflate(R.layout.dialog_anchor_rating, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}
