/*
 * Binds the views of the item_diamond_contrib_hall_slot layout to typed fields. bind looks up each
 * required child by id in a fixed order and builds the binding only when all are found. inflate
 * inflates the layout without a parent and then calls bind. getRoot returns the ConstraintLayout
 * passed to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;
import com.pelridor.erban.libcommon.widget.MultiTextView;

public final class ItemDiamondContribHallSlotBinding implements ViewBinding {
    public final RoundedImageView avatarView;
    public final RTextView crownedText;
    public final AppCompatImageView dayView;
    public final AppCompatImageView frameView;
    public final MultiTextView nickText;
    public final AppCompatImageView sofaView;
    public final RTextView vacantText;

    private final ConstraintLayout rootView;

    /**
     * Parameter order is avatar, day, frame, sofa, crowned, nick, vacant; it differs from the
     * field declaration order, so callers must follow this signature.
     */
    public ItemDiamondContribHallSlotBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, RTextView rTextView, MultiTextView multiTextView, RTextView rTextView2) {
        this.rootView = constraintLayout;
        this.avatarView = roundedImageView;
        this.dayView = appCompatImageView;
        this.frameView = appCompatImageView2;
        this.sofaView = appCompatImageView3;
        this.crownedText = rTextView;
        this.nickText = multiTextView;
        this.vacantText = rTextView2;
    }

    @NonNull
    public static ItemDiamondContribHallSlotBinding bind(View view) {
        // i always holds the id currently being looked up, so when the chain stops, i names the
        // first missing view. For example, if tv_nick is absent, i is R.id.tv_nick and its
        // resource name goes into the message.
        int i = R.id.iv_avatar;
        RoundedImageView roundedImageView = (RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_avatar, view);
        if (roundedImageView != null) {
            i = R.id.iv_base;
            // iv_base must be present for binding to succeed, but it is not kept in a field.
            if (((AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_base, view)) != null) {
                i = R.id.iv_day;
                AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_day, view);
                if (appCompatImageView != null) {
                    i = R.id.iv_frame;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_frame, view);
                    if (appCompatImageView2 != null) {
                        i = R.id.iv_sofa;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_sofa, view);
                        if (appCompatImageView3 != null) {
                            i = R.id.tv_crowned;
                            RTextView rTextView = (RTextView) CollectionUtils.findChildViewById(R.id.tv_crowned, view);
                            if (rTextView != null) {
                                i = R.id.tv_nick;
                                MultiTextView multiTextView = (MultiTextView) CollectionUtils.findChildViewById(R.id.tv_nick, view);
                                if (multiTextView != null) {
                                    i = R.id.tv_vacant;
                                    RTextView rTextView2 = (RTextView) CollectionUtils.findChildViewById(R.id.tv_vacant, view);
                                    if (rTextView2 != null) {
                                        // The root itself is cast to ConstraintLayout, so bind
                                        // only accepts a view of that type.
                                        return new ItemDiamondContribHallSlotBinding((ConstraintLayout) view, roundedImageView, appCompatImageView, appCompatImageView2, appCompatImageView3, rTextView, multiTextView, rTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of id i.
        // The null return below is what callers get if that call returns normally.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static ItemDiamondContribHallSlotBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and attachToRoot false, so the root gets no layout
        // params from a parent; the caller must attach it.
        return bind(layoutInflater.inflate(R.layout.item_diamond_contrib_hall_slot, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
