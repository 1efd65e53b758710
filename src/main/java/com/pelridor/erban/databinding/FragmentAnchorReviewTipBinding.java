/*
 * Binds an already inflated fragment_anchor_review_tip layout, whose root must be a
 * ConstraintLayout, to its btn_next view and its tv_tip HtmlTextView. bind nests the two lookups
 * and keeps the last tried ID in id, so the single throw at the end reports whichever lookup
 * failed.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltevio.mobile.R;
import com.caltevio.mobile.view.htmlTextView.HtmlTextView;

/**
 * Binds the views of fragment_anchor_review_tip (the anchor review's unlock tip): the tip text and
 * the unlock button.
 */
public final class FragmentAnchorReviewTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View unlockButton;

    @NonNull
    public final HtmlTextView tipText;

    private FragmentAnchorReviewTipBinding(@NonNull ConstraintLayout rootView, @NonNull View unlockButton,
                                           @NonNull HtmlTextView tipText) {
        this.rootView = rootView;
        this.unlockButton = unlockButton;
        this.tipText = tipText;
    }

    /**
     * Returns the root already cast in bind, so callers get ConstraintLayout methods without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAnchorReviewTipBinding bind(@NonNull View rootView) {
        // Example: btn_next found but tv_tip absent leaves id at R.id.tv_tip, so the message names
        // tv_tip.
        int id = R.id.btn_next;
        View unlockButton = ViewBindings.findChildViewById(rootView, id);
        if (unlockButton != null) {
            id = R.id.tv_tip;
            HtmlTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText != null) {
                // The cast throws a ClassCastException if rootView is not a ConstraintLayout, even
                // when both children were found.
                return new FragmentAnchorReviewTipBinding((ConstraintLayout) rootView, unlockButton, tipText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
