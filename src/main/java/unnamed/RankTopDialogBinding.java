/*
 * Binds a three-slot ranking dialog layout. inflate() builds the layout without a parent and
 * passes its root to bind(), which looks up sixteen child views by id in a fixed order. Twelve of
 * them are stored as fields, while four (iv_bg and iv_frame_1 to 3) must exist but are not kept.
 * On the first missing view the failure names that view's resource id; otherwise the root and the
 * twelve views become final fields.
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

public final class RankTopDialogBinding implements ViewBinding {
    /**
     * The view given to bind(), cast to ConstraintLayout and returned by getRoot().
     */
    private final ConstraintLayout root_;


    /**
     * Come from iv_avatar_1 to 3.
     */
    @NonNull
    public final RoundedImageView avatar1;

    @NonNull
    public final RoundedImageView avatar2;

    @NonNull
    public final RoundedImageView avatar3;

    /**
     * Come from slot_rank_1 to 3.
     */
    @NonNull
    public final ConstraintLayout slot1;

    @NonNull
    public final ConstraintLayout slot2;

    @NonNull
    public final ConstraintLayout slot3;

    /**
     * Come from iv_top_1 to 3, not from the iv_frame views, which bind() checks but does not
     * store.
     */
    @NonNull
    public final AppCompatImageView topIcon1;

    @NonNull
    public final AppCompatImageView topIcon2;

    @NonNull
    public final AppCompatImageView topIcon3;

    /**
     * Come from tv_nick_1 to 3.
     */
    @NonNull
    public final AppCompatTextView nick1;

    @NonNull
    public final AppCompatTextView nick2;

    @NonNull
    public final AppCompatTextView nick3;

    /**
     * Parameter order differs from field order: root, three avatars, three top icons, three slots,
     * then three nick views. bind() must pass its locals in this order.
     */
    public RankTopDialogBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RoundedImageView roundedImageView,
            @NonNull RoundedImageView roundedImageView2,
            @NonNull RoundedImageView roundedImageView3,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull ConstraintLayout constraintLayout4,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView appCompatTextView3
    ) {
        this.root_ = constraintLayout;
        this.avatar1 = roundedImageView;
        this.avatar2 = roundedImageView2;
        this.avatar3 = roundedImageView3;
        this.topIcon1 = appCompatImageView;
        this.topIcon2 = appCompatImageView2;
        this.topIcon3 = appCompatImageView3;
        this.slot1 = constraintLayout2;
        this.slot2 = constraintLayout3;
        this.slot3 = constraintLayout4;
        this.nick1 = appCompatTextView;
        this.nick2 = appCompatTextView2;
        this.nick3 = appCompatTextView3;
    }

    @NonNull
    public static RankTopDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the root is not attached anywhere and
        // its layout params are not resolved against a parent. Attaching it is left to the caller.
        View root = layoutInflater.inflate(R.layout.dialog_dialog_diamond_contrib_top_rank, null, false);
        return bind(root);
    }

    @NonNull
    public static RankTopDialogBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the error
        // names that view. Example: if iv_avatar_1 and iv_avatar_2 are found but iv_avatar_3 is
        // not, i is R.id.iv_avatar_3 and the message ends with its resource name.
        int i = R.id.iv_avatar_1;
        // Lookups run one by one and stop at the first null from
        // CollectionUtils.findChildViewById. Later ids are never searched, so only the first
        // missing view is reported.
        RoundedImageView roundedImageView = (RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_1, view);
        if (roundedImageView != null) {
            i = R.id.iv_avatar_2;
            RoundedImageView roundedImageView2 = (RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_2, view);
            if (roundedImageView2 != null) {
                i = R.id.iv_avatar_3;
                RoundedImageView roundedImageView3 = (RoundedImageView) CollectionUtils.findChildViewById(R.id.iv_avatar_3, view);
                if (roundedImageView3 != null) {
                    // iv_bg is required here even though the binding keeps no field for it.
                    i = R.id.iv_bg;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_bg, view);
                    if (appCompatImageView != null) {
                        // The same applies to the three frame images: a missing frame fails the
                        // bind even though no field stores them.
                        i = R.id.iv_frame_1;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_frame_1, view);
                        if (appCompatImageView2 != null) {
                            i = R.id.iv_frame_2;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_frame_2, view);
                            if (appCompatImageView3 != null) {
                                i = R.id.iv_frame_3;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_frame_3, view);
                                if (appCompatImageView4 != null) {
                                    // These three are the views that end up as topIcon1 to 3.
                                    i = R.id.iv_top_1;
                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_top_1, view);
                                    if (appCompatImageView5 != null) {
                                        i = R.id.iv_top_2;
                                        AppCompatImageView appCompatImageView6 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_top_2, view);
                                        if (appCompatImageView6 != null) {
                                            i = R.id.iv_top_3;
                                            AppCompatImageView appCompatImageView7 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.iv_top_3, view);
                                            if (appCompatImageView7 != null) {
                                                i = R.id.slot_rank_1;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.slot_rank_1, view);
                                                if (constraintLayout != null) {
                                                    i = R.id.slot_rank_2;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.slot_rank_2, view);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.slot_rank_3;
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) CollectionUtils.findChildViewById(R.id.slot_rank_3, view);
                                                        if (constraintLayout3 != null) {
                                                            i = R.id.tv_nick_1;
                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_nick_1, view);
                                                            if (appCompatTextView != null) {
                                                                i = R.id.tv_nick_2;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_nick_2, view);
                                                                if (appCompatTextView2 != null) {
                                                                    i = R.id.tv_nick_3;
                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tv_nick_3, view);
                                                                    if (appCompatTextView3 != null) {
                                                                        // The root itself is cast to ConstraintLayout, so a
                                                                        // root of another type throws ClassCastException
                                                                        // even when every child is found. Locals 5 to 7 fill
                                                                        // the top icon parameters.
                                                                        return new RankTopDialogBinding((ConstraintLayout) view, roundedImageView, roundedImageView2, roundedImageView3, appCompatImageView5, appCompatImageView6, appCompatImageView7, constraintLayout, constraintLayout2, constraintLayout3, appCompatTextView, appCompatTextView2, appCompatTextView3);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        SdkToggleTask.throwNullPointerMessage("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // This null return is reached only if the reporting call returns normally.
        return null;
    }

    @Override
    public View getRoot() {
        // Returns the same view object that was passed to bind().
        return root_;
    }
}
