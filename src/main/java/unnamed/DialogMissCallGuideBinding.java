/*
 * Holds typed references to the views of a dialog layout with two mirrored sides, each with an
 * avatar, a country image, a call animation and a nickname. inflate builds the layout without a
 * parent and passes its root to bind. bind looks up every required child by id and then either
 * builds the binding or reports the first id it could not find. Of the fourteen views bind
 * requires, nine are kept as fields; the other five only have to exist.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class DialogMissCallGuideBinding implements ViewBinding {
    @NonNull
    public final RImageView ivAvatarLeft;
    @NonNull
    public final RImageView ivAvatarRight;
    @NonNull
    public final RoundedImageView ivCountryLeft;
    @NonNull
    public final RoundedImageView ivCountryRight;
    @NonNull
    public final SVGAImageView callLeft;
    @NonNull
    public final SVGAImageView callRight;
    @NonNull
    public final RTextView changeBatch;
    @NonNull
    public final AppCompatTextView nickLeft;
    @NonNull
    public final AppCompatTextView nickRight;

    /**
     * Returned by getRoot with its concrete ConstraintLayout type.
     */
    private final ConstraintLayout rootView;

    /**
     * Normally reached through bind, which has already checked that each of these views exists.
     */
    public DialogMissCallGuideBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivAvatarLeft,
                                      @NonNull RImageView ivAvatarRight, @NonNull RoundedImageView ivCountryLeft,
                                      @NonNull RoundedImageView ivCountryRight, @NonNull SVGAImageView callLeft,
                                      @NonNull SVGAImageView callRight, @NonNull RTextView changeBatch,
                                      @NonNull AppCompatTextView nickLeft, @NonNull AppCompatTextView nickRight) {
        this.rootView = rootView;
        this.ivAvatarLeft = ivAvatarLeft;
        this.ivAvatarRight = ivAvatarRight;
        this.ivCountryLeft = ivCountryLeft;
        this.ivCountryRight = ivCountryRight;
        this.callLeft = callLeft;
        this.callRight = callRight;
        this.changeBatch = changeBatch;
        this.nickLeft = nickLeft;
        this.nickRight = nickRight;
    }

    @NonNull
    public static DialogMissCallGuideBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out of this block leaves id
        // naming exactly the missing view. Lookups run in a fixed order and stop at the first gap,
        // so only one missing id is ever reported.
        missingId: {
            id = R.id.ivAvatarLeft;
            RImageView ivAvatarLeft = (RImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivAvatarLeft == null) {
                break missingId;
            }

            id = R.id.ivAvatarRight;
            RImageView ivAvatarRight = (RImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivAvatarRight == null) {
                break missingId;
            }

            id = R.id.ivCountryLeft;
            RoundedImageView ivCountryLeft = (RoundedImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivCountryLeft == null) {
                break missingId;
            }

            id = R.id.ivCountryRight;
            RoundedImageView ivCountryRight = (RoundedImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivCountryRight == null) {
                break missingId;
            }

            // ivTop, the two anchor layouts, layoutContent and tvTitle are checked but not stored,
            // so removing any of them from the layout makes bind fail even though no field refers
            // to them.
            id = R.id.ivTop;
            AppCompatImageView ivTop = (AppCompatImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.layoutAnchorLeft;
            RConstraintLayout layoutAnchorLeft = (RConstraintLayout) CollectionUtils.findChildViewById(id, rootView);
            if (layoutAnchorLeft == null) {
                break missingId;
            }

            id = R.id.layoutAnchorRight;
            RConstraintLayout layoutAnchorRight = (RConstraintLayout) CollectionUtils.findChildViewById(id, rootView);
            if (layoutAnchorRight == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            ConstraintLayout layoutContent = (ConstraintLayout) CollectionUtils.findChildViewById(id, rootView);
            if (layoutContent == null) {
                break missingId;
            }

            // Field names drop the layout prefixes: svgaCallLeft becomes callLeft, tvChangeBatch
            // becomes changeBatch and tvNickLeft becomes nickLeft.
            id = R.id.svgaCallLeft;
            SVGAImageView callLeft = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
            if (callLeft == null) {
                break missingId;
            }

            id = R.id.svgaCallRight;
            SVGAImageView callRight = (SVGAImageView) CollectionUtils.findChildViewById(id, rootView);
            if (callRight == null) {
                break missingId;
            }

            id = R.id.tvChangeBatch;
            RTextView tvChangeBatch = (RTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvChangeBatch == null) {
                break missingId;
            }

            id = R.id.tvNickLeft;
            AppCompatTextView tvNickLeft = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvNickLeft == null) {
                break missingId;
            }

            id = R.id.tvNickRight;
            AppCompatTextView tvNickRight = (AppCompatTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvNickRight == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MultiTextView tvTitle = (MultiTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here
            // with ClassCastException rather than with the missing-view message.
            return new DialogMissCallGuideBinding((ConstraintLayout) rootView, ivAvatarLeft, ivAvatarRight,
                    ivCountryLeft, ivCountryRight, callLeft, callRight, tvChangeBatch, tvNickLeft, tvNickRight);
        }
        // getResourceName gives the qualified package:type/entry name, so the message shows the
        // view's id name instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if the previous call returns normally.
        return null;
    }

    @NonNull
    public static DialogMissCallGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root stays unattached, and LayoutInflater
        // generates no layout params for it from its layout_ attributes.
        return bind(inflater.inflate(R.layout.dialog_miss_call_guide, null, false));
    }

    /**
     * Returns the root stored at construction, so repeated calls give the same view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
